/*
 * Drives one Android screen that estimates how much work a render job is and what each pricing
 * plan would cost and take, from a frame count, a benchmark score and a per-frame render time. The
 * Android lifecycle methods keep one current instance in mostCurrent and forward each lifecycle
 * step as a named event or hook through processBA, which calls the underscore methods below. At
 * creation, _globals resets state, then _activity_create builds the layout and loads plan prices
 * from a JSON file in internal storage, with an asset copy used when that file is missing or
 * unreadable. Prices are downloaded asynchronously, and _jobdone saves them, reloads them and
 * reruns a pending _calculate. _calculate fills the result panel, _showplan shows one plan, and
 * _buildreport turns every plan into shareable text.
 */
package com.norretor.render;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class render extends Activity implements B4AActivity{
	/**
	 * The instance that is currently resumed or being created; onPause clears it, and static event
	 * handlers below reach every view through it, so they only work while an instance is current.
	 */
	public static render mostCurrent;
	/**
	 * Becomes true once the layout has a measured size, which stops WaitForLayout from running
	 * afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, so the
	 * process-wide BA is built only once and the create event reports whether this is the first
	 * time.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to a paused, non-finishing instance, so a newer instance can finish it in
     * onCreate without keeping it alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Key that _loadprices uses to find the plan list in the price JSON; _process_globals sets it.
	 */
	public static String _jsonplanskey = "";
	/**
	 * Benchmark score that the entered score is divided by in _calculate; _globals sets it.
	 */
	public static int _basescore = 0;
	public static String _offlinemessage = "";
	/**
	 * True whenever the prices in use come from the bundled default file rather than a successful
	 * download; _calculate then shows _offlinemessage.
	 */
	public static boolean _isoffline = false;
	/**
	 * True from the start of a price download until _jobdone runs; while it is set, _calculate
	 * only marks itself pending.
	 */
	public static boolean _downloading = false;
	/**
	 * Asks _jobdone to run _calculate again once the download finishes; a completed calculation
	 * clears it.
	 */
	public static boolean _calcpending = false;
	/**
	 * Result of the last calculation; _formatduration and _formatprice derive every plan figure
	 * from it.
	 */
	public static double _totalghzhours = 0;
	/**
	 * Parallel per-plan arrays, all indexed by plan number: speed, price per unit of
	 * _totalghzhours, and minimum price.
	 */
	public static double[] _planspeeds = null;
	public static long[] _planprices = null;
	public static long[] _planminprices = null;
	/**
	 * Number of plans actually in use, at most the array length of 3; lower indices are the only
	 * ones shown or reported.
	 */
	public static int _max_plan = 0;
	/**
	 * Per-input captions and help texts indexed by the input's tag (0 frames, 1 score, 2 time);
	 * the arrays have four slots but only three are filled.
	 */
	public static String[] _msg_input = null;
	public static String[] _msg_desc = null;
	public static String[] _msg_plan = null;
	public static String _msg_invalid_input = "";
	public static String _msg_empty_input = "";
	public static String _json_price = "";
	public static String _url_price = "";
	public static String _url_price_test = "";
	public static String _suffix_total = "";
	public static String _suffix_plan = "";
	public static int _tab_animate_dur = 0;
	public static int _tab_sel_back = 0;
	public static int _tab_unsel_back = 0;
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * The plan tab shown now; it starts as an uninitialized wrapper, which _showplan and the help
	 * handler treat as "nothing selected".
	 */
	public anywheresoftware.b4a.objects.ButtonWrapper _selectedplanbutton = null;
	public anywheresoftware.b4a.samples.httputils2.httputils2service _httpservice = null;
	/**
	 * The three plan tab buttons in plan order, filled from _btnplana to _btnplanc in
	 * _activity_create so a plan index can address them.
	 */
	public anywheresoftware.b4a.objects.ButtonWrapper[] _btn_plan = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txtbench = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txtframe = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txttime = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnltextbox = null;
	public anywheresoftware.b4a.objects.ScrollViewWrapper _scrlcontent = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblduration = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlresault = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlsel = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnshare = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnltab = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltotaltime = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnplana = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnplanb = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnplanc = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnltextboxsel = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblplan = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblmsg = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlinput = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txtcustomer = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblcaption = null;
	public com.norretor.render.main _main = null;
	public com.norretor.render.home _scr_home = null;
	public com.norretor.render.lib _lib = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first instance in the process creates the shared processBA and sets the device
        // scale; later instances reuse them and finish any older paused instance instead.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.norretor.render", "com.norretor.render.render");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (render).");
				p.finish();
			}
		}
        // Hooks run before the no-title feature is requested and before setContentView, because
        // requestFeature must come before any content is set.
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // The old activity-level BA is dropped until afterFirstLayout makes a new one, so nothing
        // reaches the views of a previous instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when startFromActivity returns true; otherwise the
        // helper keeps wl and starts it later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then fixes its layout params to the
	 * measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A zero width means the first layout pass has not happened yet, so views created now
			// would have no real size to size themselves against.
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
	/**
	 * Builds the activity-level BA and wrapper and raises globals and activity_create; globals
	 * must run first because _activity_create writes into arrays that _globals allocates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout wait was pending; only the
        // current instance may create views.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.norretor.render", "com.norretor.render.render");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so the layouts loaded by activity_create number their views
        // from the start again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.norretor.render.render", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (render) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have paused or replaced this instance, in which case the resume
		// event must not be raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (render) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        

        // invalidateOptionsMenu exists only from Honeycomb on, so it is called through reflection
        // so that older platforms do not fail to link it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) { 
				e.printStackTrace();
			} 
		}
    }


    @Override
	public void addMenuItem(B4AMenuItem item) {
		// Menu items are added while activity_create runs, before onCreateOptionsMenu, so the list
		// is created lazily on the first add.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only if a handler for its click exists;
            // reflection keeps the call from failing on platforms without an ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class<?> builderClass = Class.forName("android.app.ActionBar");
                builderClass.getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, and the stored items are then
        // skipped.
        boolean res = processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu});
        if (res)
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventname>_click" with the name lowercased, because event subs
			// are looked up by lowercase name.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is consumed here; every other item goes through its own click listener
    // or the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if a handler sub exists, so apps without one pay nothing per
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Gives the class object to code that needs this screen as an event target, as _downloadprices
     * does for its HTTP job.
     */
    public static Class<?> getObject() {
		return render.class;
	}
	/**
	 * Caches of subExists for the key subs, checked on the first key press and reused after that.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// A hook that returns true consumes the key before any key event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is handled on a later message instead of inside onKeyDown,
			// and it is consumed at once; any finish then happens outside the key dispatch.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler that returns true or nothing consumes the key; a handler that returns false on
		 * the back key makes the activity finish here, and false on any other key returns false so
		 * the platform handles it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from the keyup handler consumes the key; only false lets the
			// platform see it.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // If the activity was never fully created, no pause event is raised, since handlers would
        // find no views.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // The pause event gets isFinishing as its UserClosed flag: true when the activity is
        // closing, false when it is only going to the background.
        BA.LogInfo("** Activity (render) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // Only an instance that is not finishing is remembered, so a newly created instance can
        // finish it in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During first creation the resume event is raised by afterFirstLayout instead, so it is
        // not posted twice.
        if (activityBA != null) { //will be null during activity creation
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and checks on run that it is still current, so a resume posted
     * just before another pause or a replacement is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // only resume if the posted activity is still the current one
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (render) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // processBA delivers the result to whatever waits for this request code before the hook
         // sees it.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    Object[] o;
    // Only the first permission of the request is reported; an empty request is reported as an
    // empty name and not granted.
    if (permissions.length > 0)
        o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
    else
        o = new Object[] {"", false};
    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    
}


/**
 * Runs the process globals of the main class through reflection on the package name; any failure
 * is rethrown unchecked, so the creation stops.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
/**
 * Handles activity_create: loads both layouts, stacks the content panels, sets the default plans,
 * loads stored prices and fills the texts and tabs.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Render",mostCurrent.activityBA);
mostCurrent._scrlcontent.getPanel().LoadLayout("RenderContent",mostCurrent.activityBA);
mostCurrent._lib._fitlabelheight(mostCurrent.activityBA,mostCurrent._lblmsg);
// Stacks message, input and result panels top to bottom, and makes the scroll panel end at the top
// of the result panel so that the hidden result adds no scroll space until _calculate extends it.
mostCurrent._pnlinput.setTop((int) (mostCurrent._lblmsg.getTop()+mostCurrent._lblmsg.getHeight()));
mostCurrent._pnlresault.setTop((int) (mostCurrent._pnlinput.getTop()+mostCurrent._pnlinput.getHeight()));
mostCurrent._scrlcontent.getPanel().setHeight(mostCurrent._pnlresault.getTop());
mostCurrent._pnlresault.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtframe.setBackground(mostCurrent._pnltextbox.getBackground());
mostCurrent._txtbench.setBackground(mostCurrent._pnltextbox.getBackground());
mostCurrent._txttime.setBackground(mostCurrent._pnltextbox.getBackground());
mostCurrent._txtcustomer.setBackground(mostCurrent._pnltextbox.getBackground());
// Default plan values are written first; _loadprices below overwrites whatever its JSON provides.
_max_plan = (int) (3);
_planspeeds[(int) (0)] = 6000;
_planspeeds[(int) (1)] = 3000;
_planspeeds[(int) (2)] = 1000;
_planprices[(int) (0)] = (long) (95);
_planprices[(int) (1)] = (long) (75);
_planprices[(int) (2)] = (long) (65);
_planminprices[(int) (0)] = (long) (3000000);
_planminprices[(int) (1)] = (long) (700000);
_planminprices[(int) (2)] = (long) (700000);
// Because _globals sets _isoffline on every creation before this runs, a price download starts
// every time the activity is created; it runs without a progress dialog.
if (_firsttime || _isoffline) { 
_downloadprices(anywheresoftware.b4a.keywords.Common.False);
 };
// Loads prices from the stored file now, without waiting for the download; _jobdone reloads them
// when newer data arrives.
_loadprices();
_msg_input[(int) (0)] = "تعداد فریم پروژه";
_msg_input[(int) (1)] = "امتیاز سیستم خودتان";
_msg_input[(int) (2)] = "زمان رندر";
_msg_desc[(int) (0)] = "تعداد فریم پروژه برای رندر پروژه های انیمیشن را در این قسمت ذکر نمایید. در ایران هر یک ثانیه 25 فریم و هر دقیقه 1500 فریم مخاسبه می گردد";
_msg_desc[(int) (1)] = "امتیازی که نرم\u200cافزار Cinebench به سیستم شما می\u200cدهد را وارد نمایید.";
_msg_desc[(int) (2)] = "در این قسمت زمان میانگین تست رندر یک فریم از پروژه  را جهت تخمین حدودی زمان و هزینه پروژه ذکر نمایید";
mostCurrent._btn_plan[(int) (0)] = mostCurrent._btnplana;
mostCurrent._btn_plan[(int) (1)] = mostCurrent._btnplanb;
mostCurrent._btn_plan[(int) (2)] = mostCurrent._btnplanc;
{
final int step105 = 1;
final int limit105 = (int) (2);
// All three tabs start with the unselected colour, and a tab is hidden when its index is not below
// _max_plan; for example with _max_plan 2 only plan 2 is hidden.
for (int i = (int) (0) ; (step105 > 0 && i <= limit105) || (step105 < 0 && i >= limit105); i = ((int)(0 + i + step105)) ) {
mostCurrent._btn_plan[i].SetColorAnimated((int) (0),_tab_unsel_back,_tab_unsel_back);
mostCurrent._btn_plan[i].setVisible(i<_max_plan);
 }
};
_msg_plan[(int) (0)] = "پرداخت بیشتر جهت صرفه جویی در زمان و بهره مندی از بیشترین سرعت پردازش"+anywheresoftware.b4a.keywords.Common.CRLF+"ایده آل برای پروژه هایی با مهلت کوتاه حمایت و خدمات پشتیبانی رندر.";
_msg_plan[(int) (1)] = "قیمت متوسط و سرعت متوسط";
_msg_plan[(int) (2)] = "کمترین هزینه ممکن"+anywheresoftware.b4a.keywords.Common.CRLF+"مناسب برای پروژه هایی بدون محدودت زمان"+anywheresoftware.b4a.keywords.Common.CRLF+"در این حالت سیستم در اختیار سفارش دهنده قرار گرفته و بر اساس مدت زمان سیستم در اختیار، هزینه نهایی محاسبه می\u200cگردد.";
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btncalc_click() throws Exception{
_calculate(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnhelp_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _s = null;
int _id = 0;
try {
_s = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The pressed help button's tag, read as a number, selects which caption and help text to show; a
// tag that is not a number fails to convert and is only logged.
_s.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_id = 0;
_id = (int)(anywheresoftware.b4a.BA.ObjectToNumber(_s.getTag()));
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._msg_desc[_id],mostCurrent._msg_input[_id],mostCurrent.activityBA);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _btnhelpplan_click() throws Exception{
try {
// Shows the text of the selected plan tab; if no tab is selected yet, reading the tag fails and
// the error is only logged.
anywheresoftware.b4a.keywords.Common.Msgbox(mostCurrent._msg_plan[(int)(anywheresoftware.b4a.BA.ObjectToNumber(mostCurrent._selectedplanbutton.getTag()))],mostCurrent._selectedplanbutton.getText(),mostCurrent.activityBA);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _btnplan_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _s = null;
int _id = 0;
try {
_s = new anywheresoftware.b4a.objects.ButtonWrapper();
// The tag of the pressed tab is its plan index, and _showplan uses it for the arrays and
// _btn_plan.
_s.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_id = 0;
_id = (int)(anywheresoftware.b4a.BA.ObjectToNumber(_s.getTag()));
_showplan(_id);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("خطا در محاسبه",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _btnsend_click() throws Exception{
_sendresult();
return "";
}
public static String  _btnshare_click() throws Exception{
// Shares the report without the leading request line, unlike _sendresult, which passes true to
// include it.
mostCurrent._lib._sharetext(mostCurrent.activityBA,_buildreport(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Application.getLabelName()," ");
return "";
}
/**
 * Validates the three inputs, optionally refreshes prices first, then computes _totalghzhours and
 * shows the total, the overall time and plan 0; with _doprice true the result always waits for the
 * download to finish.
 */
public static String  _calculate(boolean _doprice) throws Exception{
int _framecount = 0;
int _benchmark = 0;
double _renderdur = 0;
// Moving focus to the share button takes it off the text box, so its focus-lost formatting runs
// before the text is read.
mostCurrent._btnshare.RequestFocus();
anywheresoftware.b4a.keywords.Common.Log("calculating...");
// Only the first empty field is reported, checked in the order frames, score, time, and nothing is
// computed.
if (mostCurrent._txtframe.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_msg_empty_input.replace("*",mostCurrent._msg_input[(int) (0)]),anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._txtbench.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_msg_empty_input.replace("*",mostCurrent._msg_input[(int) (1)]),anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._txttime.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_msg_empty_input.replace("*",mostCurrent._msg_input[(int) (2)]),anywheresoftware.b4a.keywords.Common.True);
 }else {
_framecount = 0;
try {
// Commas are stripped first so text with thousands separators from _txtinput_focuschanged parses;
// frames and score are truncated to whole numbers, for example "1,500.7" gives 1500.
_framecount = (int)(Double.parseDouble(mostCurrent._txtframe.getText().replace(",","")));
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._msg_invalid_input.replace("*",_msg_input[(int) (0)]),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
_benchmark = 0;
try {
_benchmark = (int)(Double.parseDouble(mostCurrent._txtbench.getText().replace(",","")));
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_msg_invalid_input.replace("*",_msg_input[(int) (1)]),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
_renderdur = 0;
try {
_renderdur = (double)(Double.parseDouble(mostCurrent._txttime.getText().replace(",","")));
 } 
       catch (Exception e25) {
			processBA.setLastException(e25);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_msg_invalid_input.replace("*",_msg_input[(int) (2)]),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
// A download requested here always sets _downloading, so the branch below only marks the
// calculation pending and _jobdone calls back with _doprice false, which prevents another
// download.
if (_doprice) { 
_downloadprices(anywheresoftware.b4a.keywords.Common.True);
_showprogress();
 };
if (_downloading) { 
// the calculation is repeated once the prices have been downloaded
_calcpending = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.Log("isOffline? "+anywheresoftware.b4a.BA.ObjectToString(_isoffline));
if (_isoffline) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_offlinemessage,mostCurrent._main._msg_title,mostCurrent.activityBA);};
// For example 1500 frames at 2 minutes each with a score of 1452 gives 1500*2*1452/1452/60 = 50,
// then 50*79.92*1.15 = 4595.4, which the total label shows as about 4,595.
try {
// frames x minutes x score, relative to the base score and converted to hours
_totalghzhours = _framecount*_renderdur*_benchmark/_basescore/60.0*79.92*1.15;
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_totalghzhours,(int) (1),(int) (0))+mostCurrent._suffix_total));
// The overall time is the per-frame time multiplied by the frame count, so it uses the same unit
// as the time field.
mostCurrent._lbltotaltime.setText(BA.ObjectToCharSequence(mostCurrent._lib._formatdurationtext(mostCurrent.activityBA,_renderdur*_framecount)));
_showplan((int) (0));
 } 
       catch (Exception e39) {
			processBA.setLastException(e39);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("خطا در محاسبه",anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
// Reached only on success; the share button, the result panel and the longer scroll height become
// active, and a pending calculation is cleared.
mostCurrent._btnshare.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlresault.setVisible(anywheresoftware.b4a.keywords.Common.True);
_calcpending = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._scrlcontent.getPanel().setHeight((int) (mostCurrent._pnlresault.getTop()+mostCurrent._pnlresault.getHeight()));
 };
 };
return "";
}
public static String  _downloadprices(boolean _withprogress) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job names this class as its target, so the HTTP service delivers completion to _jobdone
// here.
_job._initialize(processBA,"",render.getObject());
// the customer name TEST loads the test price list
if ((mostCurrent._txtcustomer.getText()).equals("TEST")) { 
_job._download(mostCurrent._url_price_test);
 }else {
_job._download(mostCurrent._url_price);
 };
// The flag is set after the download starts, while _jobdone clears it; _calculate and
// _showprogress read it to decide whether to wait.
_downloading = anywheresoftware.b4a.keywords.Common.True;
if (_withprogress) { 
_showprogress();
 };
return "";
}
/**
 * Runs on every creation of the activity and resets all per-instance state, allocates the per-plan
 * and text arrays, and replaces the view wrappers before the layouts are loaded into them.
 */
public static String  _globals() throws Exception{
_basescore = (int) (1452);
mostCurrent._offlinemessage = "برای به روز رسانی قیمت\u200cها اتصال اینترنت خود را بررسی کنید و سپس دکمه محاسبه را لمس کنید";
mostCurrent._selectedplanbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_isoffline = anywheresoftware.b4a.keywords.Common.True;
_downloading = anywheresoftware.b4a.keywords.Common.False;
_calcpending = anywheresoftware.b4a.keywords.Common.False;
_totalghzhours = 0;
// The per-plan arrays are fixed at 3 slots, which caps how many plans _loadprices can take from
// the JSON.
_planspeeds = new double[(int) (3)];
;
_planprices = new long[(int) (3)];
;
_planminprices = new long[(int) (3)];
;
_max_plan = (int) (3);
mostCurrent._msg_input = new String[(int) (4)];
java.util.Arrays.fill(mostCurrent._msg_input,"");
mostCurrent._msg_desc = new String[(int) (4)];
java.util.Arrays.fill(mostCurrent._msg_desc,"");
mostCurrent._btn_plan = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (3)];
{
int d0 = mostCurrent._btn_plan.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btn_plan[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
;
mostCurrent._msg_plan = new String[(int) (3)];
java.util.Arrays.fill(mostCurrent._msg_plan,"");
mostCurrent._msg_invalid_input = "مقدار * درست وارد نشده است.";
mostCurrent._msg_empty_input = "لطفاً * را پر نمایید.";
mostCurrent._json_price = "price.json";
mostCurrent._url_price = "http://prices.example/price/price.json";
mostCurrent._url_price_test = "http://prices.example/price/price_test.json";
mostCurrent._suffix_total = " گیگاهرتز ساعت";
mostCurrent._suffix_plan = " گیگاهرتز در ساعت";
_tab_animate_dur = (int) (250);
_tab_sel_back = anywheresoftware.b4a.keywords.Common.Colors.Black;
_tab_unsel_back = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (64),(int) (64),(int) (64));
mostCurrent._txtbench = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtframe = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttime = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnltextbox = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrlcontent = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lblduration = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlresault = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnshare = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnltab = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltotaltime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnplana = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnplanb = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnplanc = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnltextboxsel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblplan = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmsg = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlinput = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtcustomer = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Called when a price download ends; success replaces the stored JSON and reloads prices, and
 * failure leaves the old file and is only logged.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
_downloading = anywheresoftware.b4a.keywords.Common.False;
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._json_price,_job._getstring());
// Cleared before _loadprices, so if the downloaded JSON fails to parse, the fallback to the
// defaults sets it back to true.
_isoffline = anywheresoftware.b4a.keywords.Common.False;
_loadprices();
 }else {
anywheresoftware.b4a.keywords.Common.Log("HTTP ERROR: "+_job._errormessage);
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
 };
_job._release();
// The progress dialog is always hidden, on success and on failure, before any pending calculation
// runs.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_calcpending) { 
_calculate(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static String  _lbldownloadlink_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _s = null;
anywheresoftware.b4a.phone.Phone.PhoneIntents _website = null;
_s = new anywheresoftware.b4a.objects.LabelWrapper();
_s.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_website = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// The label's own text is used as the address that the browser opens.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_website.OpenBrowser(_s.getText())));
return "";
}
/**
 * Runs plan id for the total work at that plan's speed; with 4595.4 and speed 6000, 4595.4/6000*60
 * is about 45.95, which is passed for formatting.
 */
public static String  _formatduration(int _id) throws Exception{
if (true) return mostCurrent._lib._formatdurationtext(mostCurrent.activityBA,_totalghzhours/(double)_planspeeds[_id]*60);
return "";
}
public static String  _formatspeed(int _id) throws Exception{
if (true) return BA.NumberToString(_planspeeds[_id])+mostCurrent._suffix_plan;
return "";
}
/**
 * Price is total work times the plan's unit price, truncated to an int, but never below the plan
 * minimum; with 4595.4 and the default plan 0, 4595.4*95 gives 436563, so the minimum 3,000,000 is
 * shown.
 */
public static String  _formatprice(int _id) throws Exception{
int _calcedprice = 0;
_calcedprice = 0;
_calcedprice = (int) (_totalghzhours*_planprices[_id]);
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Max(_planminprices[_id],_calcedprice),(int) (1),(int) (0))+" تومان";
return "";
}
public static String  _process_globals() throws Exception{
_jsonplanskey = "";
return "";
}
/**
 * Reads the stored price JSON into the per-plan arrays, copying the bundled defaults first when no
 * stored file exists.
 */
public static String  _loadprices() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _parentobj = null;
anywheresoftware.b4a.objects.collections.List _plans = null;
anywheresoftware.b4a.objects.collections.Map _plan = null;
int _i = 0;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._json_price))) { 
_copydefaultprices();
 };
try {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_parentobj = new anywheresoftware.b4a.objects.collections.Map();
_plans = new anywheresoftware.b4a.objects.collections.List();
_plan = new anywheresoftware.b4a.objects.collections.Map();
_json.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._json_price));
_parentobj = _json.NextObject();
// The plan list sits under the key in _jsonplanskey, and the text shown when offline sits under
// "offline".
_plans.setObject((java.util.List)(_parentobj.Get((Object)(mostCurrent._jsonplanskey))));
mostCurrent._offlinemessage = BA.ObjectToString(_parentobj.Get((Object)("offline")));
mostCurrent._offlinemessage = mostCurrent._offlinemessage.trim();
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
// fall back to the prices shipped with the app
_copydefaultprices();
_loadprices();
if (true) return "";
 };
// Uses as many plans as the JSON lists but no more than the arrays hold; slots past the list keep
// their earlier values and are hidden by the tab loop.
_max_plan = Math.min(_plans.getSize(),_planspeeds.length);
{
final int step78 = 1;
final int limit78 = (int) (_max_plan-1);
for (_i = (int) (0) ; (step78 > 0 && _i <= limit78) || (step78 < 0 && _i >= limit78); _i = ((int)(0 + _i + step78)) ) {
_plan.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_plans.Get(_i)));
_planspeeds[_i] = (double)(BA.ObjectToNumber(_plan.Get((Object)("speed"))));
_planprices[_i] = BA.ObjectToLongNumber(_plan.Get((Object)("price")));
_planminprices[_i] = BA.ObjectToLongNumber(_plan.Get((Object)("min")));
 }
};
return "";
}
/**
 * Copies the bundled price file over the stored one and marks the prices as offline.
 */
public static String  _copydefaultprices() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Use Default Prices...");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._json_price,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._json_price);
_isoffline = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Shares the full report, including the request line with the number from the main class, through
 * the same path as the share button.
 */
public static String  _sendresult() throws Exception{
mostCurrent._lib._sharetext(mostCurrent.activityBA,_buildreport(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.Application.getLabelName()," ");
return "";
}
public static String  _showplan(int _id) throws Exception{
// Acts only when no tab is selected yet or the selected tab's tag differs from id, so pressing the
// tab that is already selected changes nothing.
if (mostCurrent._selectedplanbutton.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || mostCurrent._selectedplanbutton.getTag().equals((Object)(_id))==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._selectedplanbutton.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.Log("Prev Sel: "+mostCurrent._selectedplanbutton.getText());};
try {
if (mostCurrent._selectedplanbutton.IsInitialized()) { 
// The old tab fades back to the unselected colour while the new one fades to the selected colour,
// both over _tab_animate_dur ms.
mostCurrent._selectedplanbutton.SetColorAnimated(_tab_animate_dur,_tab_sel_back,_tab_unsel_back);};
mostCurrent._selectedplanbutton = mostCurrent._btn_plan[_id];
anywheresoftware.b4a.keywords.Common.Log("Curr Sel:"+mostCurrent._selectedplanbutton.getText());
mostCurrent._selectedplanbutton.SetColorAnimated(_tab_animate_dur,_tab_unsel_back,_tab_sel_back);
// The indicator panel slides under the new tab, matching its left edge and width and sitting on
// its bottom edge.
mostCurrent._pnlsel.SetLayoutAnimated(_tab_animate_dur,mostCurrent._selectedplanbutton.getLeft(),(int) (mostCurrent._selectedplanbutton.getTop()+mostCurrent._selectedplanbutton.getHeight()-mostCurrent._pnlsel.getHeight()),mostCurrent._selectedplanbutton.getWidth(),mostCurrent._pnlsel.getHeight());
mostCurrent._lblplan.setText(BA.ObjectToCharSequence(_formatspeed(_id)));
mostCurrent._lblduration.setText(BA.ObjectToCharSequence(_formatduration(_id)));
mostCurrent._lblprice.setText(BA.ObjectToCharSequence(_formatprice(_id)));
} 
       catch (Exception e25) {
			processBA.setLastException(e25);
anywheresoftware.b4a.keywords.Common.Log("ShowPlan Error");
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("خطا در محاسبه",anywheresoftware.b4a.keywords.Common.False);
 };
 };
;
return "";
}
/**
 * Builds the report text: an optional request line, customer and inputs, the total, then the time
 * and price for each plan in use.
 */
public static String  _buildreport(boolean _includeuserdata) throws Exception{
int _index = 0;
String _result = "";
_result = "";
if (_includeuserdata) { 
_result = "لطفا متن زیر را به شماره "+mostCurrent._main._phone_no+" ارسال کنید...\n\n";};
_result = _result+"* مشتری:\t"+mostCurrent._txtcustomer.getText()+"\n\n";
_result = _result+mostCurrent._msg_input[(int) (0)]+":\t"+mostCurrent._txtframe.getText()+"\n";
_result = _result+mostCurrent._msg_input[(int) (2)]+":\t"+mostCurrent._txttime.getText()+" دقیقه\n";
_result = _result+"حجم پروژه:\t"+mostCurrent._lbltotal.getText()+"\n";
// plans are listed in reverse order
{
final int step236 = -1;
final int limit236 = (int) (0);
// Counts down from _max_plan-1 to 0; the plan whose button text equals the selected tab's text is
// marked with a check sign.
for (_index = (int) (_max_plan-1) ; (step236 > 0 && _index <= limit236) || (step236 < 0 && _index >= limit236); _index = ((int)(0 + _index + step236)) ) {
_result = _result+anywheresoftware.b4a.keywords.Common.CRLF;
if ((mostCurrent._selectedplanbutton.getText()).equals(mostCurrent._btn_plan[_index].getText())) { 
_result = _result+"✅ ";};
_result = _result+mostCurrent._btn_plan[_index].getText()+":\t"+_formatduration(_index)+"\n";
_result = _result+"هزینه:\t"+_formatprice(_index)+"\n";
 }
};
if (true) return _result;
return "";
}
public static String  _txtinput_enterpressed() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _s = null;
_s = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_s.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The field's tag decides the Enter action: CALC runs a calculation with a price refresh, and SEND
// shares the full report.
if (_s.getTag().equals((Object)("CALC"))) { 
_calculate(anywheresoftware.b4a.keywords.Common.True);};
if (_s.getTag().equals((Object)("SEND"))) { 
_sendresult();};
return "";
}
public static String  _txtinput_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _s = null;
String _clean = "";
_s = new anywheresoftware.b4a.objects.EditTextWrapper();
_s.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The focus flag and both panel backgrounds go to _pickobject, and the returned drawable becomes
// the field's background.
_s.setBackground((android.graphics.drawable.Drawable)(mostCurrent._lib._pickobject(mostCurrent.activityBA,_hasfocus,(Object)(mostCurrent._pnltextboxsel.getBackground()),(Object)(mostCurrent._pnltextbox.getBackground()))));
// numeric inputs get thousands separators once they lose focus
if (_s.getInputType()==android.text.InputType.TYPE_CLASS_NUMBER) { 
try {
_clean = _s.getText().replace(",","");
// Losing focus adds thousands separators, for example "1500000" becomes "1,500,000"; gaining focus
// leaves the digits without commas for editing.
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False && _clean.length()>0) { 
_clean = anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_clean),(int) (0),(int) (0));
 };
// The text is set only when it really changed, so formatting does not rewrite an unchanged field.
if ((_s.getText()).equals(_clean) == false) { 
_s.setText(BA.ObjectToCharSequence(_clean));
 };
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
 };
return "";
}
public static String  _txtinput_textchanged(String _old,String _new) throws Exception{
// Switching the text to or from TEST changes which price list applies, so prices are fetched again
// and a calculation is queued for when they arrive.
if ((_old).equals("TEST") || (_new).equals("TEST")) { 
_calcpending = anywheresoftware.b4a.keywords.Common.True;
_downloadprices(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _showprogress() throws Exception{
// The dialog appears only while a download is running; _jobdone hides it, and the true argument
// lets the user cancel the dialog.
if (_downloading) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"فراخوانی قیمت\u200cها...",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
}
