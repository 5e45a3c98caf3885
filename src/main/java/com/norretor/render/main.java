/*
 * Splash activity and owner of the process-wide globals. After the first layout it loads "Splash"
 * and starts a 2-second timer; the tick stops the timer, starts home and finishes the splash.
 * initializeProcessGlobals runs the globals of main and render once per process, and both main and
 * home call it before raising activity_create. onPause raises activity_pause only while finishing,
 * which disables the timer. Layout polling and the static state work as they do in home.
 */
package com.norretor.render;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class main extends Activity {
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals; tests reset it to false to act as a new process.
     */
    static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

	/**
	 * Read by the tests as the number that render's send text names.
	 */
	public static String _phone_no = "";
	public static String _msg_title = "";
	/**
	 * Created only in _process_globals, so it is null until initializeProcessGlobals has run.
	 */
	public static anywheresoftware.b4a.objects.Timer _tmrsplash = null;
	public com.norretor.render.home _scr_home = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.norretor.render", "com.norretor.render.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.norretor.render", "com.norretor.render.main");
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Must come before activity_create is raised, because _activity_create calls Initialize on
        // _tmrsplash, which exists only after the globals have run.
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
    }
    @Override
	public void onPause() {
		super.onPause();
        // _activity is null when the first layout never finished, and then no sub can use it; a
        // pause that is not finishing leaves the timer running.
        if (_activity != null && isFinishing())
			processBA.raiseEvent2(_activity, true, "activity_pause", false, true);
	}
    public static Class<?> getObject() {
		return main.class;
	}

public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    // Set before the calls, so if they throw, they are not retried on a later call.
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
		        render._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Splash",mostCurrent.activityBA);
// Ticks every 2000 ms; the event prefix "tmrSplash" lowercases to the name under which
// _tmrsplash_tick was registered.
_tmrsplash.Initialize(processBA,"tmrSplash",(long) (2000));
_tmrsplash.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
_tmrsplash.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _process_globals() throws Exception{
_phone_no = "09120000000";
_msg_title = "محاسبه هزینه رندر";
_tmrsplash = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _tmrsplash_tick() throws Exception{
// Disabled first so that no second tick starts home again.
_tmrsplash.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// _scr_home is never set; the call still works because home.getObject is static.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._scr_home.getObject()));
// The splash finishes, so pressing back from home does not return to it.
mostCurrent._activity.Finish();
return "";
}
}
