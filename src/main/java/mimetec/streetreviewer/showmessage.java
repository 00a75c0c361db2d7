/*
 * Full-screen activity whose label shows text passed in its starting intent. Once the layout has
 * been measured, afterFirstLayout raises globals, activity_create and activity_resume in turn.
 * activity_resume reads the Notification_Tag extra and hands it to the autotextsizelabel. The
 * static mostCurrent, processBA and isFirst carry state across instances.
 */
package mimetec.streetreviewer;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Shows the body of a notification that has no location, sized to fit.
 */
public class showmessage extends Activity implements B4AActivity{
	public static showmessage mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;

	@Override
    public void addMenuItem(B4AMenuItem item) {
    }
 	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// processBA outlives each instance; it is built only on the first create.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "mimetec.streetreviewer", "mimetec.streetreviewer.showmessage");
			processBA.loadHtSubs(this.getClass());
		}
		if (!includeTitle) {
        	// Has to run before setContentView below, since Android rejects feature requests after
        	// content is set.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
        // Cleared until afterFirstLayout stores the new activity BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Layout width is 0 until the layout is measured, so the check polls again after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout's params to its measured height and width.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// Stops if this instance is no longer current when the layout becomes ready.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "mimetec.streetreviewer", "mimetec.streetreviewer.showmessage");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // The globals event creates _lblmessage before activity_create loads the layout.
        initializeGlobals();
        BA.LogInfo("** Activity (showmessage) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips resume if the create event left another instance current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (showmessage) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Only an instance that is still current and has not been collected gets the resume.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (showmessage) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	public static Class<?> getObject() {
		return showmessage.class;
	}
	@Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause before the first layout has created _activity.
        if (_activity == null)
            return;
        BA.LogInfo("** Activity (showmessage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        // On the first resume activityBA is still null, and afterFirstLayout raises the event
        // instead.
        if (activityBA != null) {
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public Common __c = null;
public mimetec.streetreviewer.autotextsizelabel _lblmessage = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("showmessage",mostCurrent.activityBA);
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = mostCurrent._activity.GetStartingIntent();
// Runs on every resume, so the label is refilled from the starting intent; without the extra, the
// label keeps what the layout set.
if (_i.HasExtra("Notification_Tag")) { 
// The extra is turned into text with ObjectToString and fitted to the label's size.
mostCurrent._lblmessage._setautofittext(BA.ObjectToString(_i.GetExtra("Notification_Tag")));
 };
return "";
}
public static String  _globals() throws Exception{
// A fresh wrapper is made each time the globals event runs.
mostCurrent._lblmessage = new mimetec.streetreviewer.autotextsizelabel();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
