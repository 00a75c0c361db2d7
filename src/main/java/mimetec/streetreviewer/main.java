/*
 * Runs the app's launch and map screen. Android lifecycle callbacks, key presses and menu clicks
 * are turned into named events, raised through one process-wide BA and handled by the static
 * underscore subs further down. On first launch it shows a splash image for three seconds, then
 * loads either a sign-in layout or the map layout, depending on the Firebase user. On the map, a
 * long-press, the locate-me timer, a text search or a notification intent places a single
 * selection marker and asks the geocoder for an address. _geo_geocodedone stores that address in a
 * map keyed by marker and posts HTTP jobs, and _jobdone turns the replies into snippets, ratings
 * and nearby markers. Static fields hold the selection, the coordinates, the address map and the
 * busy and block flags, so they outlive activity re-creation, while instance fields hold the views
 * that _globals rebuilds for each new instance.
 */
package mimetec.streetreviewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.FirebaseAuthWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.welbeno.slidingmenustandard.slidingmenustd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.location.AddressWrapper;
import uk.co.martinpearman.b4a.location.GeocoderWrapper;

/**
 * Full-screen activity with no title bar; only the instance stored in mostCurrent receives the
 * events raised by the static handlers below.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so static subs that reach views through
	 * it must only run while this activity is resumed.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured root layout; each onCreate resets it so
	 * every new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first create in this process: processBA is built then, and the value is
	 * passed to activity_create before being cleared.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so every module's process globals are set up only once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created from the application context in the first onCreate and reused by later instances;
	 * every event in this file is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this layout; it stays null until afterFirstLayout runs, and
	 * onResume relies on that.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and only turned into Android menu items when onCreateOptionsMenu runs.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    
    /**
     * ORs the mostCurrent field of each listed activity, so the result is true when any of them
     * currently holds an instance; in main that field is non-null only between resume and pause.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (reviews.mostCurrent != null);
vis = vis | (review.mostCurrent != null);
vis = vis | (search.mostCurrent != null);
vis = vis | (map.mostCurrent != null);
vis = vis | (showmessage.mostCurrent != null);
vis = vis | (help.mostCurrent != null);
vis = vis | (info.mostCurrent != null);
vis = vis | (fullscreenstreetview.mostCurrent != null);
vis = vis | (webview.mostCurrent != null);

        return vis;}

	/**
	 * Routes an Android menu click to the "<eventName>_click" sub, passing the item title as the
	 * sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// eventName was lower-cased at creation (see onCreateOptionsMenu), so the raised name
			// is all lower case.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	@Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created lazily, and items are shown in the order they were added.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
        
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for it exists; it is reached by
            // reflection, and any failure is only logged so menu creation goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely, and the menu is shown as the
        // hook built it.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no items added, returning false shows no options menu.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // The show-as-action flag is set through reflection only on Honeycomb or later; items
            // marked addToBar go into the action bar when there is room.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        java.lang.reflect.Method m = MenuItem.class.getMethod("setShowAsAction", int.class);
				        m.invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                    
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
            // Each item gets its own listener carrying the lower-cased event name, so clicks reach
            // the matching sub.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
     // The action-bar home button raises activity_actionbarhomeclick and is consumed; other items
     // go to the default handling.
     if (item.getItemId() == android.R.id.home) {
         processBA.raiseEvent(null, "activity_actionbarhomeclick");
         return true;
     }
     else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Hooks may adjust the menu, but true is always returned so the menu is still shown.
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
       // The event is raised only when a handler exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
 	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The process BA is built from the application context rather than this activity, so it
		// outlives this instance; device density is recorded once for dip conversions.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "mimetec.streetreviewer", "mimetec.streetreviewer.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why this runs before
		// the layout is set below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Set before the layout exists so that WaitForLayout and the static subs find this
		// instance.
		mostCurrent = this;
        // Drops the shared reference to the old activity BA; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Layout polling is posted 5 ms later only when startFromActivity returns true; the helper
        // also receives wl.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout
	 * exactly once. It is static and reads mostCurrent on every run, so it is not tied to one
	 * instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if the layout was already handled, or if the activity paused in the meantime
			// (mostCurrent null).
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, so the root keeps that fixed pixel
			// size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
            
		}
	}
	/**
	 * Builds the per-instance BA and ActivityWrapper, sets up globals, then raises activity_create
	 * followed by the first activity_resume. The whole order depends on the layout already being
	 * measured.
	 */
	private void afterFirstLayout() {
		// A stale instance replaced before its layout finished does nothing.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "mimetec.streetreviewer", "mimetec.streetreviewer.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created by this instance are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about this activity through the SHELL and CREATE
        // events, and the wrapper is re-bound for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "mimetec.streetreviewer.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);		
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once per process, while _globals runs on every create because the
        // views it builds belong to this instance.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is passed and then cleared, so only the very first create in the process sees
        // FirstTime = true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create paused or replaced this instance, the resume below is skipped.
		if (this != mostCurrent)
			return;
        // The first resume is raised here directly, because onResume ran before activityBA existed
        // and posted no ResumeMessage.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Rebuilds the options menu so items added during activity_create appear.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
        

	}

	/**
	 * Posted by onResume; it holds the activity weakly and raises activity_resume only if that
	 * activity is still the current one when the message runs.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
    
	/**
	 * Returns the class object that the CallSubDelayed, StartActivity and httpjob calls in this
	 * file use to name this module.
	 */
	public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached results of subExists; both stay null until the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the keypress handler runs on a
			// posted message; its result then decides whether to finish.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys, and Back on older versions, are handled synchronously; a false
				// result falls through to the default handling.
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
		 * A handler result of null or true consumes the key. A false result for Back finishes the
		 * activity, and any other key returns false. Because _activity_keypress returns false,
		 * Back closes this screen.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
			// activity_keyup is consulted the same way: null or true consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the intent lets GetStartingIntent in activity_resume see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // If the activity pauses before its first layout, no wrapper exists and no pause event is
        // raised.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(): true when the activity is going away rather than just being
        // covered.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on, static subs see mostCurrent as null until the next resume.
        mostCurrent = null;
        // Only an instance that was not finishing is remembered, so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the reference on destroy keeps a later onCreate from acting on a destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwards the result to processBA, which calls the registered result callbacks, such as
		// the one set up in _startintentforresult; the hook gets only the codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising the "globals" event runs _globals, which builds this instance's view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] o;
        // Only the first permission is reported, as granted when its result equals 0
        // (PERMISSION_GRANTED); empty arrays become ("", false).
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == 0};
        else
            o = new Object[] {"", false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        
    }
    
public Common __c = null;
/**
 * One-shot splash timer of 3000 ms, started in activity_create and disabled in _splash_tick.
 */
public static Timer _splashtimer = null;
/**
 * The last starting intent already handled, so that activity_resume does not process the same
 * intent on every resume.
 */
public static anywheresoftware.b4a.objects.IntentWrapper _startintent = null;
/**
 * Holds the result-callback proxy from _startintentforresult in a static field, so it stays
 * referenced until the result arrives.
 */
public static Object _activityresultevent = null;
public static FirebaseAuthWrapper _firebaseauth = null;
/**
 * Ticks once per second after the map is ready, until a my-location fix is available.
 */
public static Timer _locatemetimer = null;
public static FirebaseAuthWrapper.FirebaseUserWrapper _currentuser = null;
/**
 * The single selection marker; a long-press or a notification replaces it, and locate-me or a
 * search moves it.
 */
public static anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _marker = null;
/**
 * Raw Marker objects added from the last Radius reply; they are all removed before the next
 * reply's markers are added.
 */
public static anywheresoftware.b4a.objects.collections.List _markerlist = null;
/**
 * Set when a Review job succeeds; the geocode that follows then unblocks the buttons, clears busy
 * and skips the Radius query.
 */
public static boolean _reviewpending = false;
public static double _selectedlat = 0;
public static double _selectedlng = 0;
/**
 * Maps a marker's underlying object to its _myaddress; _isunavailable, the view and review buttons
 * and _jobdone all look addresses up here.
 */
public static anywheresoftware.b4a.objects.collections.Map _addressmap = null;
public static anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _selectedmarker = null;
/**
 * When true, the view and review actions only show a wait toast; activity_create and a geocode
 * after a review clear it.
 */
public static boolean _busy = false;
public static String _lastresponse = "";
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _starbwbitmap = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _starcolbitmap = null;
/**
 * Nesting counter shared by _block and _unblock; the buttons stay disabled while it is above zero.
 */
public static int _blockcount = 0;
/**
 * Set by _locateme_tick; while it is initialized, the next geocode result is turned into a name
 * search.
 */
public static anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _selectedlatlng = null;
/**
 * Holds geoStageTypes.MarkerAddress (1) or SearchAddress (2), or 0 before any request;
 * _geo_geocodedone moves the camera only for SearchAddress.
 */
public static int _addressrequesttype = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _splashimage = null;
public AdViewWrapper adView = null;
public anywheresoftware.b4a.objects.StringUtils stringUtils = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper _mfragment = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _googlemap = null;
public anywheresoftware.b4a.objects.PanelWrapper infoWindowPanel = null;
public GeocoderWrapper _geocoder = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsearchtext = null;
/**
 * Holds the two request-type values assigned in _globals.
 */
public _geostagetypes geoStageTypes = null;
public anywheresoftware.b4a.objects.PanelWrapper headerPanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _snippetlabel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mappanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _signinpanel = null;
public slidingmenustd _slidingmenu = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdview = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdreview = null;
public mimetec.streetreviewer.reviews _reviews = null;
public mimetec.streetreviewer.helpers _helpers = null;
public mimetec.streetreviewer.review _review = null;
public mimetec.streetreviewer.search _search = null;
public mimetec.streetreviewer.map _map = null;
public mimetec.streetreviewer.httputils2service _httputils2service = null;
public mimetec.streetreviewer.showmessage _showmessage = null;
public mimetec.streetreviewer.firebasemessaging _firebasemessaging = null;
public mimetec.streetreviewer.help _help = null;
public mimetec.streetreviewer.starter _starter = null;
public mimetec.streetreviewer.info _info = null;
public mimetec.streetreviewer.statemanager _statemanager = null;
public mimetec.streetreviewer.fullscreenstreetview _fullscreenstreetview = null;
public mimetec.streetreviewer.webview _webview = null;

/**
 * Resets busy and subscribes to topics through a delayed call into the firebasemessaging module.
 * On the first create it shows the splash; on later creates it goes straight to the sign-in check.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_busy = false;
Common.CallSubDelayed(mostCurrent.activityBA,firebasemessaging.getObject(),"SubscribeToTopics");
_starbwbitmap = Common.LoadBitmap(Common.File.getDirAssets(),"starbw.png");
_starcolbitmap = Common.LoadBitmap(Common.File.getDirAssets(),"starcol.png");
if (_firsttime) { 
_addressmap.Initialize();
mostCurrent._splashimage.Initialize(mostCurrent.activityBA,"");
// The splash view gets a 2 dip margin on each side: at density 3 on a 1080 px wide screen its
// width is 1080 − 12 = 1068 px.
mostCurrent._activity.setColor(Common.Colors.ARGB((int) (255),(int) (41),(int) (87),(int) (164)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._splashimage.getObject()),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (2)),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (4))),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (4))));
_fitimagetoview(mostCurrent._splashimage,Common.File.getDirAssets(),"logo_512.png");
// Splash ticks after 3000 ms; _splash_tick then removes the image and starts authentication.
_splashtimer.Initialize(processBA,"Splash",(long) (3000));
_splashtimer.setEnabled(true);
 }else {
_checksignin();
 };
return "";
}
/**
 * Returning false makes runDirectly finish the activity on Back and pass other keys to the default
 * handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The banner is paused only if _loadad has initialized it, since the ad exists only after the main
// layout loads.
if (mostCurrent.adView.IsInitialized()) { 
mostCurrent.adView.Pause();};
return "";
}
/**
 * Resumes the banner, then processes the starting intent only if it differs from the one stored in
 * _startintent. A Notification_Tag extra of the form "lat,lng" drops the selection marker there,
 * reverse-geocodes it and zooms the camera to it.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
String _notification = "";
String[] _ll = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _camera = null;
if (mostCurrent.adView.IsInitialized()) { 
mostCurrent.adView.Resume();};
_i = mostCurrent._activity.GetStartingIntent();
if (mostCurrent._activity.GetStartingIntent().equals((Object)(_startintent))) { 
 }else {
// Storing the intent makes later resumes with the same intent skip this block.
_startintent = mostCurrent._activity.GetStartingIntent();
if (Common.Not(_i == null)) { 
if (_i.equals((Object)(_startintent))==false) { 
Common.Log("Action="+_i.getAction());
if (_i.getAction().equals("DeepLink")) { 
if (_i.HasExtra("latitudelongitude")) { 
Common.Log("latitudelongitude="+BA.ObjectToString(_i.GetExtra("latitudelongitude")));
 };
return "";
 };
 };
if (_i.HasExtra("Notification_Tag")) { 
_notification = BA.ObjectToString(_i.GetExtra("Notification_Tag"));
if (_notification.length()>0) { 
// For a tag such as "-33.86,151.21", _ll[0] is the latitude and _ll[1] the longitude; a tag
// without a comma or with non-numeric parts throws here.
_ll = Common.Regex.Split(",",_notification);
if (_marker.IsInitialized()) { 
_marker.Remove();};
_selectedlat = Double.parseDouble(_ll[(int) (0)]);
_selectedlng = Double.parseDouble(_ll[(int) (1)]);
_marker = mostCurrent._googlemap.AddMarker(_selectedlat,_selectedlng,"");
_marker.setVisible(true);
_selectedmarker = _marker;
// MarkerAddress keeps _geo_geocodedone from moving the camera again, since the camera is animated
// to zoom 17 just below.
_addressrequesttype = mostCurrent.geoStageTypes.MarkerAddress;
mostCurrent._geocoder.GetFromLocation(processBA,Double.parseDouble(_ll[(int) (0)]),Double.parseDouble(_ll[(int) (1)]),(int) (10),Common.Null);
_camera = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_camera.Initialize(Double.parseDouble(_ll[(int) (0)]),Double.parseDouble(_ll[(int) (1)]),(float) (17));
mostCurrent._googlemap.AnimateCamera(_camera.getObject());
 };
 };
 };
 };
return "";
}
/**
 * Ad listener events, named with the "Ad" prefix given in _loadad; they only log.
 */
public static String  _ad_adscreendismissed() throws Exception{
Common.Log("screen dismissed");
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
Common.Log("failed: "+_errorcode);
return "";
}
public static String  _ad_receivead() throws Exception{
Common.Log("received");
return "";
}
/**
 * Posts the device token setting, a random UUID, and the user's email and display name, all
 * URL-encoded as UTF-8, as job "Register". _jobdone handles only a failure of this job.
 */
public static String  _registeruser(FirebaseAuthWrapper.FirebaseUserWrapper _user) throws Exception{
mimetec.streetreviewer.httpjob _hj = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _uuid = "";
_hj = new mimetec.streetreviewer.httpjob();
_hj._initialize(processBA,"Register",main.getObject());
_su = new anywheresoftware.b4a.objects.StringUtils();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// java.util.UUID.randomUUID is reached through reflection, so each call sends a new UUID.
_r.Target = _r.RunStaticMethod("java.util.UUID","randomUUID",(Object[])(Common.Null),(String[])(Common.Null));
_uuid = BA.ObjectToString(_r.RunMethod("toString"));
_hj._poststring("https://reviews-server.example/apps/streetreview/php/adduser.php","deviceid="+_su.EncodeUrl(statemanager._getsetting(mostCurrent.activityBA,"token",""),"UTF8")+"&uid="+_su.EncodeUrl(_uuid,"UTF8")+"&email="+_su.EncodeUrl(_user.getEmail(),"UTF8")+"&name="+_su.EncodeUrl(_user.getDisplayName(),"UTF8"));
return "";
}
/**
 * Shrinks the view to the bitmap's aspect ratio and centres it within its original bounds.
 * Example: a 512×512 bitmap in a 1068×1900 view has ratio 1.0 > 0.56, so height = 512/512 × 1068 =
 * 1068 and the top moves down by (1900 − 1068)/2 = 416.
 */
public static String  _fitimagetoview(anywheresoftware.b4a.objects.ImageViewWrapper _v,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw = null;
int _scaled = 0;
int _margin = 0;
_bw = Common.LoadBitmap(_dir,_filename);
if ((double)((double)(_bw.getWidth())/(double)_bw.getHeight())>(double)((double)(_v.getWidth())/(double)_v.getHeight())) { 
_scaled = (int) (_bw.getHeight()/(double)_bw.getWidth()*_v.getWidth());
_margin = (int) ((_v.getHeight()-_scaled)/(double)2);
_v.setHeight(_scaled);
_v.setTop(_v.getTop()+_margin);
 }else {
_scaled = (int) (_bw.getWidth()/(double)_bw.getHeight()*_v.getHeight());
_margin = (int) ((_v.getWidth()-_scaled)/(double)2);
_v.setWidth(_scaled);
_v.setLeft(_v.getLeft()+_margin);
 };
// FILL no longer distorts the image, because the view now has the bitmap's proportions.
_v.setGravity(Common.Gravity.FILL);
_v.setBitmap(_bw.getObject());
return "";
}
/**
 * Stores the signed-in user, shows the map layout, hides the sign-in panel, shows the name in the
 * title and registers the user. If the map is already ready (timer initialized), it restarts
 * locate-me so the camera moves to the device position.
 */
public static String  _auth_signedin(FirebaseAuthWrapper.FirebaseUserWrapper _user) throws Exception{
_currentuser = _user;
Common.Log("SignedIn: "+_user.getDisplayName());
_showmainlayout();
if (mostCurrent._signinpanel.IsInitialized()) { 
mostCurrent._signinpanel.setVisible(false);};
mostCurrent._activity.setTitle("Street Reviewer ["+_user.getDisplayName()+"]");
_registeruser(_user);
if (_locatemetimer.IsInitialized()) { 
_addressrequesttype = mostCurrent.geoStageTypes.SearchAddress;
_locatemetimer.setEnabled(true);
 };
return "";
}
/**
 * Each call must be matched by an _unblock; the view and review buttons are disabled and redrawn
 * at once.
 */
public static String  _block() throws Exception{
_blockcount = (int) (_blockcount+1);
mostCurrent._cmdview.setEnabled(false);
mostCurrent._cmdreview.setEnabled(false);
mostCurrent._cmdview.Invalidate();
mostCurrent._cmdreview.Invalidate();
return "";
}
public static String  _btnsignin_click() throws Exception{
_firebaseauth.SignInWithGoogle(processBA);
return "";
}
public static String  _btnsignout_click() throws Exception{
_signout();
return "";
}
/**
 * The tags come from _initslidingmenu: 1 opens a web page, 3 picks a contact to text an invite to
 * (see _ion_event), 7 opens the user's reviews, 8 signs out and 9 opens help.
 */
public static String  _btnslidingmenu_click(Object _tag) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
mostCurrent._slidingmenu._menuhide();
// DoEvents processes pending messages so the menu hide takes effect before another activity or a
// picker starts.
Common.DoEvents();
if (_tag.equals((Object)(1))) { 
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
Common.StartActivity(mostCurrent.activityBA,(Object)(_pi.OpenBrowser("https://social.example/reviewspage/")));
 }else if(_tag.equals((Object)(3))) { 
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize(_intent.ACTION_PICK,"content://com.android.contacts/contacts");
_startintentforresult(_intent);
 }else if(_tag.equals((Object)(7))) { 
_openyourreviews();
 }else if(_tag.equals((Object)(8))) { 
_signout();
 }else if(_tag.equals((Object)(9))) { 
Common.StartActivity(mostCurrent.activityBA,(Object)(help.getObject()));
 };
return "";
}
/**
 * When not busy and a selected marker has a known address, it posts GetRating with the review
 * module as the job target, so that module handles the reply, then sets the review title and
 * starts that activity.
 */
public static String  _cmdreview_click() throws Exception{
mimetec.streetreviewer.httpjob _hj = null;
mimetec.streetreviewer.main._myaddress _adr = null;
if (_busy) { 
Common.ToastMessageShow("Please wait.",false);
 }else if(_isunavailable()) { 
Common.ToastMessageShow("Please wait.",false);
 }else {
_hj = new mimetec.streetreviewer.httpjob();
_hj._initialize(processBA,"GetRating",(Object)(review.getObject()));
// _isunavailable returned false, so the selected marker has an entry in _addressmap here.
_adr = (mimetec.streetreviewer.main._myaddress)(_addressmap.Get(_selectedmarker.getObject()));
_hj._poststring("https://reviews-server.example/apps/streetreview/php/getyourrating.php","email="+mostCurrent.stringUtils.EncodeUrl(_currentuser.getEmail(),"UTF8")+"&street="+mostCurrent.stringUtils.EncodeUrl(_adr.Street,"UTF8")+"&suburb="+mostCurrent.stringUtils.EncodeUrl(_adr.Suburb,"UTF8")+"&state="+mostCurrent.stringUtils.EncodeUrl(_adr.State,"UTF8")+"&country="+mostCurrent.stringUtils.EncodeUrl(_adr.Country,"UTF8"));
review._title = "Review "+_adr.Street+", "+_adr.Suburb;
Common.StartActivity(mostCurrent.activityBA,(Object)(review.getObject()));
 };
return "";
}
/**
 * Forward-geocodes the typed text, asking for at most 1 result; SearchAddress makes
 * _geo_geocodedone move the camera and the marker to the result.
 */
public static String  _cmdsearch_click() throws Exception{
anywheresoftware.b4a.phone.Phone.HideKeyboard(mostCurrent._activity);
_addressrequesttype = mostCurrent.geoStageTypes.SearchAddress;
mostCurrent._geocoder.GetFromLocationName(processBA,mostCurrent._txtsearchtext.getText(),(int) (1),Common.Null);
return "";
}
public static String  _cmdview_click() throws Exception{
_handlemarkerclick(_selectedmarker);
return "";
}
public static String  _cmdyours_click() throws Exception{
_openyourreviews();
return "";
}
/**
 * A user already cached by FirebaseAuth is registered and sent straight to the map layout;
 * otherwise the sign-in layout loads.
 */
public static String  _checksignin() throws Exception{
if (_firebaseauth.getCurrentUser().IsInitialized()) { 
_registeruser(_firebaseauth.getCurrentUser());
_showmainlayout();
 }else {
mostCurrent._activity.LoadLayout("signin",mostCurrent.activityBA);
 };
return "";
}
/**
 * Places a 320×50 dip banner centred at 6 dip from the top of the map panel. At density 3 on a
 * 1080 px screen, left = 540 − 480 = 60 px. Events use the "Ad" prefix.
 */
public static String  _loadad() throws Exception{
mostCurrent.adView.Initialize(mostCurrent.activityBA,"Ad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
mostCurrent._mappanel.AddView((android.view.View)(mostCurrent.adView.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (160))),Common.DipToCurrent((int) (6)),Common.DipToCurrent((int) (320)),Common.DipToCurrent((int) (50)));
mostCurrent.adView.LoadAd();
return "";
}
/**
 * Calls the static Bitmap.createScaledBitmap through JavaObject and wraps the returned bitmap.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _scalebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,int _newwidth,int _newheight,boolean _filter) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.InitializeStatic("android.graphics.Bitmap");
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(_jo.RunMethod("createScaledBitmap",new Object[]{_bitmap.getObject(),(Object)(_newwidth),(Object)(_newheight),(Object)(_filter)})));
}
/**
 * Builds the sliding menu and its action bar only once per menu instance; each item carries the
 * numeric tag that _btnslidingmenu_click dispatches on.
 */
public static String  _initslidingmenu() throws Exception{
if (Common.Not(mostCurrent._slidingmenu.IsInitialized())) { 
mostCurrent._slidingmenu._initialize(mostCurrent.activityBA,mostCurrent._activity,Common.DipToCurrent((int) (42)),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.Colors.White,(int) (12),Common.Colors.Black);
mostCurrent._slidingmenu._additem("Like This On Facebook",Common.LoadBitmap(Common.File.getDirAssets(),"facebook.png"),(Object)(1));
mostCurrent._slidingmenu._additem("Tell Your Friends",Common.LoadBitmap(Common.File.getDirAssets(),"messenger.png"),(Object)(3));
mostCurrent._slidingmenu._additem("Sign Out",Common.LoadBitmap(Common.File.getDirAssets(),"signouticon.png"),(Object)(8));
mostCurrent._slidingmenu._additem("Help",Common.LoadBitmap(Common.File.getDirAssets(),"helpicon.png"),(Object)(9));
mostCurrent._slidingmenu._initializeactionbar(mostCurrent._activity,Common.Colors.White,Common.Colors.LightGray,(int) (12),true);
mostCurrent._slidingmenu._actbarmsg.setTextColor(Common.Colors.Black);
mostCurrent._slidingmenu._actbarmsg.setText("Reviews St.");
mostCurrent._slidingmenu._initializeswipe(mostCurrent._activity,main.getObject(),(int) (200),(int) (128),false);
 };
return "";
}
/**
 * Handles every geocoder reply. The first address, with street, locality, admin area and country
 * all present, becomes the selection marker's _myaddress. The method then optionally moves the
 * camera and posts GetNumberAndAverage, plus Radius unless the geocode followed a review.
 */
public static String  _geo_geocodedone(AddressWrapper[] _addresslist,Object _tag) throws Exception{
mimetec.streetreviewer.main._myaddress _a = null;
String _id = "";
AddressWrapper _addr = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _latlng = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _camera = null;
mimetec.streetreviewer.httpjob _hj = null;
mimetec.streetreviewer.httpjob _hj2 = null;
// A geocode that follows a successful review releases one block level and clears busy.
if (_reviewpending) { 
_unblock();
 };
if (_reviewpending) { 
_busy = false;};
// An empty reply only shows a connectivity toast; an address missing any of the four parts shows
// "Search failed.".
if (_addresslist.length>0) { 
_addr = _addresslist[(int) (0)];
if (_addr.getThoroughfare()!= null && _addr.getLocality()!= null && _addr.getAdminArea()!= null && _addr.getCountryCode()!= null) { 
// When the point came from _locateme_tick, the reverse-geocoded address is fed back as a text
// search. Nulling _selectedlatlng first makes that search's result take the branch below; the
// search box is emptied afterwards.
if (_selectedlatlng.IsInitialized()) { 
_selectedlatlng.setObject((LatLng)(Common.Null));
mostCurrent._txtsearchtext.setText(_addr.getThoroughfare()+", "+_addr.getLocality()+", "+_addr.getCountryName());
_cmdsearch_click();
mostCurrent._txtsearchtext.setText("");
 }else {
// The stored server ID is kept only when the street, suburb, state and country all match the
// previous address of the selected marker; a moved point starts with an empty ID.
_a = new mimetec.streetreviewer.main._myaddress();
_id = "";
if (_addressmap.ContainsKey(_selectedmarker.getObject())) { 
_a = (mimetec.streetreviewer.main._myaddress)(_addressmap.Get(_selectedmarker.getObject()));
if (_a.Street.equals(_addr.getThoroughfare()) && _a.Suburb.equals(_addr.getLocality()) && _a.State.equals(_addr.getAdminArea()) && _a.Country.equals(_addr.getCountryCode())) { 
_id = _a.ID;
 };
_addressmap.Remove(_selectedmarker.getObject());
 };
_a.Initialize();
_a.ID = _id;
_a.Street = _addr.getThoroughfare();
_a.Suburb = _addr.getLocality();
_a.State = _addr.getAdminArea();
_a.Country = _addr.getCountryCode();
_latlng = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_latlng.Initialize(_addr.getLatitude(),_addr.getLongitude());
_a.LatLng = _latlng;
// The selection marker's old entry is dropped, so the Put below always stores the fresh address
// for it.
if (_addressmap.ContainsKey(_marker.getObject())) { 
_addressmap.Remove(_marker.getObject());
 };
// The title uses the same "street, locality, admin area, country code" format that _jobdone
// compares against Radius rows.
_marker.setTitle(_addr.getThoroughfare()+", "+_addr.getLocality()+", "+_addr.getAdminArea()+", "+_addr.getCountryCode());
_marker.setSnippet("");
_marker.setInfoWindowShown(true);
if (Common.Not(_addressmap.ContainsKey(_marker.getObject()))) { 
_addressmap.Put(_marker.getObject(),(Object)(_a));
 };
// For SearchAddress the camera zooms to 17 on the result, and the marker and the selected
// coordinates follow it; for MarkerAddress the marker stays where the user put it.
if (_addressrequesttype==mostCurrent.geoStageTypes.SearchAddress) { 
_addr = _addresslist[(int) (0)];
_camera = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_camera.Initialize(_addr.getLatitude(),_addr.getLongitude(),(float) (17));
_selectedlng = _addr.getLongitude();
_selectedlat = _addr.getLatitude();
mostCurrent._googlemap.AnimateCamera(_camera.getObject());
_latlng = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_latlng.Initialize(_addr.getLatitude(),_addr.getLongitude());
_marker.setPosition(_latlng);
 };
_marker.setVisible(true);
_selectedmarker = _marker;
_hj = new mimetec.streetreviewer.httpjob();
// Locality was checked as non-null above, so this job is posted on every successful geocode.
if (Common.Not(_addr.getLocality()==null)) { 
_hj._initialize(processBA,"GetNumberAndAverage",main.getObject());
_hj._poststring("https://reviews-server.example/apps/streetreview/php/getnumber.php","email="+mostCurrent.stringUtils.EncodeUrl(_currentuser.getEmail(),"UTF8")+"&street="+mostCurrent.stringUtils.EncodeUrl(_addr.getThoroughfare(),"UTF8")+"&suburb="+mostCurrent.stringUtils.EncodeUrl(_addr.getLocality(),"UTF8")+"&country="+mostCurrent.stringUtils.EncodeUrl(_addr.getCountryCode(),"UTF8"));
 };
// Nearby reviewed places are fetched only for a plain selection; after a review the pending flag
// is just cleared.
if (Common.Not(_reviewpending)) { 
_hj2 = new mimetec.streetreviewer.httpjob();
_hj2._initialize(processBA,"Radius",main.getObject());
_hj2._poststring("https://reviews-server.example/apps/streetreview/php/radius.php","lat="+BA.NumberToString(_addr.getLatitude())+"&lon="+BA.NumberToString(_addr.getLongitude())+"&email="+mostCurrent.stringUtils.EncodeUrl(_currentuser.getEmail(),"UTF8")+"&country="+mostCurrent.stringUtils.EncodeUrl(_addr.getCountryCode(),"UTF8"));
 }else {
_reviewpending = false;
 };
 };
 }else {
Common.ToastMessageShow("Search failed.",false);
 };
 }else {
Common.ToastMessageShow("Nothing found, please check your internet!",false);
 };
return "";
}
/**
 * Class.toString gives "class mimetec.streetreviewer.main"; removing the "class " prefix leaves
 * the name used to read the static processBA field reflectively.
 */
public static Object  _getprocessba() throws Exception{
String _classname = "";
JavaObject _jo = null;
_classname = BA.ObjectToString(getObject());
_classname = _classname.substring("class ".length());
_jo = new JavaObject();
_jo.InitializeStatic(_classname);
return _jo.GetField("processBA");
}
/**
 * Below Gingerbread it returns a random integer between 0x10000000 and 0x7fffffff, saved in the
 * internal file "__id" and reused afterwards; on newer versions it returns Build.SERIAL.
 */
public static String  _getdeviceid() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _num = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
if ((int)(BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")))<android.os.Build.VERSION_CODES.GINGERBREAD) { 
if (Common.File.Exists(Common.File.getDirInternal(),"__id")) { 
return Common.File.ReadString(Common.File.getDirInternal(),"__id");
 }else {
_num = Common.Rnd((int) (0x10000000),(int) (0x7fffffff));
Common.File.WriteString(Common.File.getDirInternal(),"__id",BA.NumberToString(_num));
return BA.NumberToString(_num);
 }
 }else {
return BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
 }
}
/**
 * Runs on every create, because these wrappers belong to the new activity instance. It also resets
 * the request type to 0 and sets the two stage values to 1 and 2.
 */
public static String  _globals() throws Exception{
mostCurrent._splashimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.adView = new AdViewWrapper();
mostCurrent.stringUtils = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._mfragment = new anywheresoftware.b4a.objects.MapFragmentWrapper();
mostCurrent._googlemap = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
mostCurrent.infoWindowPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._geocoder = new GeocoderWrapper();
mostCurrent._txtsearchtext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent.geoStageTypes = new mimetec.streetreviewer.main._geostagetypes();
mostCurrent.geoStageTypes.MarkerAddress = (int) (1);
mostCurrent.geoStageTypes.SearchAddress = (int) (2);
_addressrequesttype = (int) (0);
mostCurrent.headerPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._snippetlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mappanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._signinpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._slidingmenu = new slidingmenustd();
mostCurrent._cmdview = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdreview = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Fills the shared info-window panel with the marker's title and snippet and returns that same
 * panel for every marker.
 */
public static ConcreteViewWrapper  _infowindowadapter1_getinfocontents(anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _marker1) throws Exception{
Common.Log("InfoWindowAdapter1_GetInfoContents");
mostCurrent._titlelabel.setText(_marker1.getTitle());
mostCurrent._snippetlabel.setText(_marker1.getSnippet());
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (View)(mostCurrent.infoWindowPanel.getObject()));
}
/**
 * Called through the result proxy: args[0] is the result code, where -1 is RESULT_OK, and args[1]
 * is the returned intent. The contact id is the last path segment, for example "…/contacts/42"
 * gives 42, and an invite SMS goes to the first phone found.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _data = null;
String _id = "";
mimetec.streetreviewer.contactsutils _cu = null;
anywheresoftware.b4a.objects.collections.List _phones = null;
if (_args[(int) (0)].equals((Object)(-1))) { 
_data = new anywheresoftware.b4a.objects.IntentWrapper();
_data.setObject((android.content.Intent)(_args[(int) (1)]));
_id = _data.GetData();
_id = _id.substring((int) (_id.lastIndexOf("/")+1));
_cu = new mimetec.streetreviewer.contactsutils();
_cu._initialize(processBA);
Common.Log(_cu.getContactInfo(_id));
_phones = _cu.getContactPhones((long) (Double.parseDouble(_id)));
if (_phones.getSize()>0) { 
anywheresoftware.b4a.phone.Phone.PhoneSms.Send(((mimetec.streetreviewer.contactsutils._cuphone)(_phones.Get((int) (0)))).Number,"Leave reviews with Reviews St. app for streets you've lived on.\nhttps://play.google.com/store/apps/details?id=mimetec.streetreviewer&hl=en");
Common.ToastMessageShow("Message sent.",false);
 }else {
Common.ToastMessageShow("No mobile number.",false);
 };
 };
return Common.Null;
}
/**
 * Dispatches finished HTTP jobs by name. GetNumberAndAverage sets the selection's rating, Review
 * records the server ID and re-geocodes, and Radius replaces the nearby markers.
 */
public static String  _jobdone(mimetec.streetreviewer.httpjob _hj) throws Exception{
String _response = "";
String[] _lines = null;
String[] _fields = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _mw = null;
mimetec.streetreviewer.main._myaddress _a = null;
String _id = "";
double _lat = 0;
double _lng = 0;
String _title = "";
boolean _addmarker = false;
anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _lt = null;
// On failure only the Review job releases a block level; every failed job logs and shows a
// server-error toast.
if (Common.Not(_hj._success)) { 
if (_hj._jobname.equals("Review")) { 
_unblock();};
Common.Log(_hj._jobname+" failed"+_hj._errormessage);
Common.ToastMessageShow("Server error! Try again later.",false);
 }else if (_hj._jobname.equals("GetNumberAndAverage")) { 
_response = _hj._getstring();
// The reply holds the vote count on the first line and the rating on the second, separated by
// CRLF; "3\r\n4.5" gives the snippet "Rating: 4.5 from 3 vote(s)".
_lines = Common.Regex.Split("\\r\\n",_response);
if (_selectedmarker.IsInitialized()) { 
_selectedmarker.setSnippet("Rating: "+_lines[(int) (1)]+" from "+_lines[(int) (0)]+" vote(s)");
_selectedmarker.setInfoWindowShown(true);
_a = (mimetec.streetreviewer.main._myaddress)(_addressmap.Get(_selectedmarker.getObject()));
_a.Rating = _lines[(int) (1)];
_a.Votes = _lines[(int) (0)];
_updateviewbutton(_a);
 };
 }else if (_hj._jobname.equals("Review")) { 
_reviewpending = true;
_lastresponse = _hj._getstring();
// Any reply other than "OK" is taken as the server ID of the reviewed place and stored on the
// selected marker's address.
if (_lastresponse.equals("OK")==false) { 
_a = (mimetec.streetreviewer.main._myaddress)(_addressmap.Get(_selectedmarker.getObject()));
_a.ID = _lastresponse;
_addressmap.Put(_selectedmarker.getObject(),(Object)(_a));
 };
// Re-geocoding the selected point runs _geo_geocodedone with _reviewpending set, which refreshes
// counts and unblocks the buttons.
mostCurrent._geocoder.GetFromLocation(processBA,_selectedlat,_selectedlng,(int) (10),Common.Null);
 }else if (_hj._jobname.equals("Radius")) { 
_response = _hj._getstring();
// One place per line, as comma-separated fields: 0 id, 1 lat, 2 lng, 3 votes, 4 street, 5 suburb,
// 6 state, 7 country, 8 rating.
_lines = Common.Regex.Split("\n",_response);
if (_markerlist.IsInitialized()) { 
_mw = new anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper();
final int _size = _markerlist.getSize();
for (int _i1 = 0; _i1 < _size; _i1++) {
_mw.setObject((Marker)(_markerlist.Get(_i1)));
_mw.Remove();
 }
 };
// Initialize empties the list before the new markers are recorded.
_markerlist.Initialize();
if (_lines.length>0) { 
for (String _line : _lines) {
if (_line.equals("")==false) { 
_fields = Common.Regex.Split(",",_line);
_id = _fields[(int) (0)];
_lat = Double.parseDouble(_fields[(int) (1)]);
_lng = Double.parseDouble(_fields[(int) (2)]);
// For a row "12,1.5,2.5,3,Main St,Town,ST,XX,4.5" the title becomes "Main St, Town, ST, XX".
_title = _fields[(int) (4)]+", "+_fields[(int) (5)]+", "+_fields[(int) (6)]+", "+_fields[(int) (7)];
_addmarker = true;
// A row for the place already under the selection marker only gives that marker its server ID,
// instead of adding a second marker on top of it.
if (_marker.IsInitialized() && _title.equals(_marker.getTitle())) { 
((mimetec.streetreviewer.main._myaddress)(_addressmap.Get(_marker.getObject()))).ID = _id;
_marker.setInfoWindowShown(true);
_addmarker = false;
 };
if (_addmarker) { 
_mw = mostCurrent._googlemap.AddMarker(_lat,_lng,_title);
_mw.setSnippet("Rating: "+_fields[(int) (8)]+" from "+_fields[(int) (3)]+" vote(s)");
_mw.setVisible(true);
_a = new mimetec.streetreviewer.main._myaddress();
_a.Initialize();
_a.ID = _id;
_lt = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_lt.Initialize(_lat,_lng);
_a.LatLng = _lt;
_a.Street = _fields[(int) (4)];
_a.Suburb = _fields[(int) (5)];
_a.State = _fields[(int) (6)];
_a.Country = _fields[(int) (7)];
_a.Rating = _fields[(int) (8)];
_a.Votes = _fields[(int) (3)];
// Each new marker is recorded both in the address map and in the list that the next Radius reply
// clears.
if (_mw.IsInitialized()) { 
_addressmap.Put(_mw.getObject(),(Object)(_a));
_markerlist.Add(_mw.getObject());
 };
 };
 };
 }
 };
 };
return "";
}
/**
 * The first call loads the Main layout, the map tab, the geocoder (events prefixed "Geo"), the ad
 * and the sliding menu. Later calls just show the existing map panel again.
 */
public static String  _showmainlayout() throws Exception{
if (mostCurrent._mappanel.IsInitialized()) { 
mostCurrent._mappanel.setVisible(true);
 }else {
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
// Drawing the button with a null address, which shows "?", is delayed so that it runs after the
// layout is in place.
Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(main.getObject()),"UpdateViewButton",Common.Null);
mostCurrent._tabstrip1.LoadLayout("map","Rate Street/Suburb");
mostCurrent._geocoder.Initialize(processBA,"Geo");
_loadad();
_initslidingmenu();
 };
return "";
}
/**
 * Once a my-location fix exists, it zooms to it, stops the timer, moves the selection marker there
 * and reverse-geocodes it. Setting _selectedlatlng makes the result run as a name search.
 */
public static String  _locateme_tick() throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _camera = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _latlng = null;
double _ln = 0;
double _lt = 0;
_camera = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
if (mostCurrent._googlemap.getMyLocation().IsInitialized()) { 
_lt = mostCurrent._googlemap.getMyLocation().getLatitude();
_ln = mostCurrent._googlemap.getMyLocation().getLongitude();
_camera.Initialize(_lt,_ln,(float) (17));
mostCurrent._googlemap.AnimateCamera(_camera.getObject());
_locatemetimer.setEnabled(false);
_addressrequesttype = mostCurrent.geoStageTypes.SearchAddress;
_selectedmarker = _marker;
_latlng = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_latlng.Initialize(_lt,_ln);
_marker.setPosition(_latlng);
_selectedlatlng = _latlng;
mostCurrent._geocoder.GetFromLocation(processBA,_lt,_ln,(int) (10),Common.Null);
 };
return "";
}
public static String  _maintabhost_tabchanged() throws Exception{
return "";
}
/**
 * Replaces the selection marker with a new one at the pressed point and reverse-geocodes it; up to
 * 10 results are requested, but only the first is used.
 */
public static String  _mfragment_longclick(anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _latlng) throws Exception{
if (_marker.IsInitialized()) { 
_marker.Remove();};
_selectedlat = _latlng.getLatitude();
_selectedlng = _latlng.getLongitude();
_marker = mostCurrent._googlemap.AddMarker(_selectedlat,_selectedlng,"");
_marker.setVisible(true);
_selectedmarker = _marker;
_addressrequesttype = mostCurrent.geoStageTypes.MarkerAddress;
mostCurrent._geocoder.GetFromLocation(processBA,_latlng.getLatitude(),_latlng.getLongitude(),(int) (10),Common.Null);
return "";
}
/**
 * Returning false keeps the map's default marker-click behaviour in addition to this handling.
 */
public static boolean  _mfragment_markerclick(anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _marker) throws Exception{
_handlemarkerclick(_marker);
return false;
}
/**
 * Once the map is ready, the locate-me timer starts, a hidden placeholder marker at 0,0 makes
 * _marker usable before any selection, and the custom info-window panel is attached.
 */
public static String  _mfragment_ready() throws Exception{
mostCurrent._googlemap = mostCurrent._mfragment.GetMap();
_locatemetimer.Initialize(processBA,"LocateMe",(long) (1000));
_locatemetimer.setEnabled(true);
_marker = mostCurrent._googlemap.AddMarker(0,0,"test");
_marker.setVisible(false);
mostCurrent.infoWindowPanel.Initialize(mostCurrent.activityBA,"");
mostCurrent.infoWindowPanel.LoadLayout("infowindow",mostCurrent.activityBA);
mostCurrent._googlemap.SetInfoWindowAdapter(processBA,"InfoWindowAdapter1");
return "";
}
/**
 * Runs every module's process globals once per process; a checked exception is rethrown unchecked,
 * so the create fails.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
            reviews._process_globals();
            helpers._process_globals();
            review._process_globals();
            search._process_globals();
            map._process_globals();
            httputils2service._process_globals();
            showmessage._process_globals();
            firebasemessaging._process_globals();
            help._process_globals();
            starter._process_globals();
            info._process_globals();
            statemanager._process_globals();
            fullscreenstreetview._process_globals();
            webview._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Creates fresh empty wrappers and resets flags and counters; runs once per process through
 * initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_splashtimer = new anywheresoftware.b4a.objects.Timer();
_startintent = new anywheresoftware.b4a.objects.IntentWrapper();
_activityresultevent = new Object();
_firebaseauth = new FirebaseAuthWrapper();
_locatemetimer = new anywheresoftware.b4a.objects.Timer();
_currentuser = new FirebaseAuthWrapper.FirebaseUserWrapper();
_marker = new anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper();
_markerlist = new anywheresoftware.b4a.objects.collections.List();
_reviewpending = false;
_selectedlat = 0;
_selectedlng = 0;
_addressmap = new anywheresoftware.b4a.objects.collections.Map();
_selectedmarker = new anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper();
_busy = false;
_lastresponse = "";
_starbwbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_starcolbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_blockcount = (int) (0);
_selectedlatlng = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
return "";
}
/**
 * Signs out of Google, hides the map, and removes any existing sign-in panel before loading the
 * layout again, so only one copy exists.
 */
public static String  _signout() throws Exception{
_firebaseauth.SignOutFromGoogle();
mostCurrent._mappanel.setVisible(false);
if (mostCurrent._signinpanel.IsInitialized()) { 
mostCurrent._signinpanel.RemoveView();};
mostCurrent._activity.LoadLayout("signin",mostCurrent.activityBA);
return "";
}
/**
 * Stops the one-shot timer and removes the splash. Auth events are prefixed "Auth" (see
 * _auth_signedin), and the sign-in state is checked afterwards.
 */
public static String  _splash_tick() throws Exception{
_splashtimer.setEnabled(false);
mostCurrent._splashimage.RemoveView();
_firebaseauth.Initialize(processBA,"Auth");
_checksignin();
return "";
}
/**
 * Wraps the process BA, creates an IOnActivityResult proxy whose callbacks arrive in _ion_event
 * ("ion" prefix), and starts the intent for a result through it.
 */
public static String  _startintentforresult(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.setObject(_getprocessba());
_activityresultevent = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_activityresultevent,(Object)(_intent.getObject())});
return "";
}
/**
 * Releases one block level; because the test is <= 0, extra calls leave the buttons enabled.
 */
public static String  _unblock() throws Exception{
_blockcount = (int) (_blockcount-1);
if (_blockcount<=0) { 
mostCurrent._cmdview.setEnabled(true);
mostCurrent._cmdreview.setEnabled(true);
mostCurrent._cmdview.Invalidate();
mostCurrent._cmdreview.Invalidate();
 };
return "";
}
/**
 * Paints the view button's face: the blank sign bitmap is stretched to the button size, then text
 * is drawn in the asset font. A null address shows only a large "?"; otherwise "View St." is drawn
 * near the top, followed by the votes and average rows.
 */
public static String  _updateviewbutton(_myaddress _adr) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bg = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _src = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dest = null;
TypefaceWrapper _tf = null;
_cw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bg = Common.LoadBitmap(Common.File.getDirAssets(),"blankviewsign.png");
_cw.Initialize(mostCurrent._cmdview.getObject());
_src = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_src.Initialize((int) (0),(int) (0),_bg.getWidth(),_bg.getHeight());
_dest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_dest.Initialize((int) (0),(int) (0),mostCurrent._cmdview.getWidth(),mostCurrent._cmdview.getHeight());
_cw.DrawColor(Common.Colors.Transparent);
_cw.DrawBitmap(_bg.getObject(),_src.getObject(),_dest.getObject());
_tf = new TypefaceWrapper();
_tf.setObject(TypefaceWrapper.LoadFromAssets("HWYGOTH.TTF"));
if (_adr== null) { 
_cw.DrawText(mostCurrent.activityBA,"?",(float) (Common.DipToCurrent((int) (45))),(float) (Common.DipToCurrent((int) (75))),_tf.getObject(),(float) (56),Common.Colors.White,BA.getEnumFromString(Paint.Align.class,"LEFT"));
 }else {
// Centring: with a 300 px wide button and text measuring 120 px, x = 150 − 60 = 90.
_cw.DrawText(mostCurrent.activityBA,"View St.",(float) (mostCurrent._cmdview.getWidth()/(double)2-_cw.MeasureStringWidth("VIEW ST.",_tf.getObject(),(float) (19))/(double)2),(float) (Common.DipToCurrent((int) (29))),_tf.getObject(),(float) (19),Common.Colors.White,BA.getEnumFromString(Paint.Align.class,"LEFT"));
 };
if (_adr!= null) { 
// Labels sit at 10 dip and values at 80 dip, on rows at 60 and 90 dip.
_cw.DrawText(mostCurrent.activityBA,"RATINGS",(float) (Common.DipToCurrent((int) (10))),(float) (Common.DipToCurrent((int) (60))),_tf.getObject(),(float) (14),Common.Colors.White,BA.getEnumFromString(Paint.Align.class,"LEFT"));
_cw.DrawText(mostCurrent.activityBA,_adr.Votes,(float) (Common.DipToCurrent((int) (80))),(float) (Common.DipToCurrent((int) (60))),_tf.getObject(),(float) (14),Common.Colors.White,BA.getEnumFromString(Paint.Align.class,"LEFT"));
_cw.DrawText(mostCurrent.activityBA,"AVERAGE",(float) (Common.DipToCurrent((int) (10))),(float) (Common.DipToCurrent((int) (90))),_tf.getObject(),(float) (14),Common.Colors.White,BA.getEnumFromString(Paint.Align.class,"LEFT"));
_cw.DrawText(mostCurrent.activityBA,_adr.Rating,(float) (Common.DipToCurrent((int) (80))),(float) (Common.DipToCurrent((int) (90))),_tf.getObject(),(float) (14),Common.Colors.White,BA.getEnumFromString(Paint.Align.class,"LEFT"));
 };
return "";
}
/**
 * A first click on a marker selects it and redraws the view button; a click on the marker that is
 * already selected opens the reviews screen for its address. Errors are shown as a long toast.
 */
public static String  _handlemarkerclick(anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _marker) throws Exception{
mimetec.streetreviewer.main._myaddress _a = null;
if (_isunavailable() || _busy) { 
Common.ToastMessageShow("Please wait.",false);
 }else {
try {
if (_selectedmarker.equals((Object)(_marker))) { 
if (_addressmap.ContainsKey(_selectedmarker.getObject())) { 
_a = (mimetec.streetreviewer.main._myaddress)(_addressmap.Get(_selectedmarker.getObject()));
// An empty ID gives location id 0; otherwise the numeric ID is passed together with the country.
if (_a.ID.equals("")) { 
reviews._locationid = (long) (0);
 }else {
reviews._locationid = (long) (Double.parseDouble(_a.ID));
reviews._country = _a.Country;
 };
reviews._location = _a.LatLng;
Common.StartActivity(mostCurrent.activityBA,(Object)(reviews.getObject()));
_a = (mimetec.streetreviewer.main._myaddress)(_addressmap.Get(_selectedmarker.getObject()));
// The title is set through a delayed call, so it reaches the reviews activity after it has
// started.
Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(reviews.getObject()),"SetTitle",(Object)(_a.Street+", "+_a.Suburb));
 };
 }else {
_selectedmarker = _marker;
_updateviewbutton((mimetec.streetreviewer.main._myaddress)(_addressmap.Get(_selectedmarker.getObject())));
_selectedlat = _marker.getPosition().getLatitude();
_selectedlng = _marker.getPosition().getLongitude();
 };
 } 
       catch (Exception e44) {
			processBA.setLastException(e44);
Common.ToastMessageShow(Common.LastException(mostCurrent.activityBA).getMessage(),true);
 };
 };
return "";
}
/**
 * Opens the reviews screen with location id −1 instead of a place ID, titled "Your Reviews";
 * errors are shown as a toast.
 */
public static String  _openyourreviews() throws Exception{
try {
reviews._locationid = (long) (-1);
Common.StartActivity(mostCurrent.activityBA,(Object)(reviews.getObject()));
Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(reviews.getObject()),"SetTitle",(Object)("Your Reviews"));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
Common.ToastMessageShow(Common.LastException(mostCurrent.activityBA).getMessage(),true);
 };
return "";
}
/**
 * When a selected marker has a known address, the result depends only on sign-in: true if no
 * current user is set.
 */
public static boolean  _isunavailable() throws Exception{
boolean _result = false;
_result = _currentuser.IsInitialized()==false;
// available only when a known address belongs to the selected marker
if (_selectedmarker.IsInitialized() && _addressmap.IsInitialized() && _addressmap.ContainsKey(_selectedmarker.getObject())) { 
return _result;
 };
return true;
}
/**
 * One place per marker: the address parts and the server ID, kept as strings, plus the position.
 * After Initialize, every string is empty, and an empty ID means the place has no server ID yet.
 */
public static class _myaddress{
public boolean IsInitialized;
public String ID;
public String Street;
public String Suburb;
public String State;
public String Country;
public String Rating;
public String Votes;
public anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper LatLng;
public void Initialize() {
IsInitialized = true;
ID = "";
Street = "";
Suburb = "";
State = "";
Country = "";
Rating = "";
Votes = "";
LatLng = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
}
@Override
		public String toString() {
			// Formats the record's fields through the BA helper, for logging.
			return BA.TypeToString(this, false);
		}}
/**
 * Request-stage values; _globals sets them to 1 and 2 directly, while Initialize would zero both.
 */
public static class _geostagetypes{
public boolean IsInitialized;
public int MarkerAddress;
public int SearchAddress;
public void Initialize() {
IsInitialized = true;
MarkerAddress = 0;
SearchAddress = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
