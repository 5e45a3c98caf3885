/*
 * Second screen of the app: a B4A-style activity whose static subs show the "Home" layout, swap
 * the start button panel for the method panel, and open the render screen for CPU or GPU. onCreate
 * sets up the process BA only on the first creation, then posts WaitForLayout. WaitForLayout polls
 * every 5 ms until the root layout has a width, pins that size and calls afterFirstLayout.
 * afterFirstLayout builds the activity BA, makes sure the process globals exist, and raises
 * activity_create, which the process BA routes by name to _activity_create.
 */
package com.norretor.render;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class home extends Activity {
	/**
	 * The instance created most recently, shared by every instance; WaitForLayout and the static
	 * subs reach the screen only through it.
	 */
	public static home mostCurrent;
	/**
	 * Each onCreate clears this, and the first poll that finds a sized layout sets it, which stops
	 * any poll still queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised, so the process BA is built once
	 * per process and the sub gets the right first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	public anywheresoftware.b4a.objects.PanelWrapper _pnlbuttons = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlmethods = null;
	public com.norretor.render.render _render = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			// loadHtSubs registers every method whose name starts with "_" under its lowercased
			// rest, which is how "activity_create" reaches _activity_create.
			processBA = new BA(this.getApplicationContext(), null, null, "com.norretor.render", "com.norretor.render.home");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout has no size yet inside onCreate, so the screen is built only after the first
		// layout pass.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the first measured size into the layout params, so later measures keep that
			// size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.norretor.render", "com.norretor.render.home");
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // home can be the first activity of a process, as it is in the tests, so it also runs the
        // once-only globals of main and render.
        main.initializeProcessGlobals();
        BA.LogInfo("** Activity (home) Create, isFirst = " + isFirst + " **");
        // isFirst is the sub's only argument and must be read before it is cleared below;
        // allowDuringPause is true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
    }
    public static Class<?> getObject() {
		return home.class;
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Home",mostCurrent.activityBA);
return "";
}
public static String  _btnstart_click() throws Exception{
mostCurrent._pnlbuttons.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlmethods.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _imgcpu_click() throws Exception{
_startrender("cpu");
return "";
}
public static String  _imggpu_click() throws Exception{
_startrender("gpu");
return "";
}
/**
 * Assigning through the _render field works even though the field is never set here, because
 * _jsonplanskey is static (the tests read render._jsonplanskey) and so no instance is
 * dereferenced.
 */
public static String  _startrender(String _key) throws Exception{
// the key of the method's plan list in the price list
mostCurrent._render._jsonplanskey = _key;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._render.getObject()));
return "";
}
}
