/*
 * Full-screen activity showing the review form. After its layout loads, activity_create puts the
 * static _title into the title label. _jobdone fills the stars, check boxes and text from a server
 * JSON object. _cmdsubmit_click posts the form as a url-encoded body and closes the activity. As
 * in the other activities, the activity BA and its events wait until the BALayout has been
 * measured.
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
 * The review form of the selected location: filled from the user's earlier review, sent to the
 * server as main's job Review.
 */
public class review extends Activity implements B4AActivity{
	public static review mostCurrent;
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
		// Static and built once per process on the first create, then shared by later instances.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "mimetec.streetreviewer", "mimetec.streetreviewer.review");
			processBA.loadHtSubs(this.getClass());
		}
		if (!includeTitle) {
        	// requestFeature has to come before setContentView, which Android enforces by
        	// throwing.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
        // Left null until afterFirstLayout publishes the new activity BA.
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
			// An unmeasured layout has width 0, so the check is re-posted every 5 ms until it is
			// not.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout to the size it was first measured at.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// Skips setup when another instance became current, or this one was paused, in the
		// meantime.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "mimetec.streetreviewer", "mimetec.streetreviewer.review");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // The globals event creates the view wrappers before activity_create loads the layout and
        // sets _lbltitle.
        initializeGlobals();
        BA.LogInfo("** Activity (review) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked so resume is raised only for an instance that is still current after create.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (review) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Drops the resume if the activity was paused, replaced or collected since it was
			// posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (review) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	public static Class<?> getObject() {
		return review.class;
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Before the first layout there is no _activity, and no pause event is raised.
        if (_activity == null)
            return;
        BA.LogInfo("** Activity (review) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        // A null activityBA means setup is still pending; afterFirstLayout raises that first
        // resume itself.
        if (activityBA != null) {
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public Common __c = null;
public static String _title = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public mimetec.streetreviewer.starrating _srideal = null;
public mimetec.streetreviewer.starrating _srliked = null;
public anywheresoftware.b4a.objects.CheckBoxWrapper _chklivedthere = null;
public anywheresoftware.b4a.objects.CheckBoxWrapper _chklikednow = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtreview = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("review",mostCurrent.activityBA);
// _title is a process global reset to "" in _process_globals; the label shows whatever it holds
// when create runs.
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_title));
return "";
}
public static String  _cmdsubmit_click() throws Exception{
mimetec.streetreviewer.httpjob _hj = null;
mimetec.streetreviewer.main._myaddress _adr = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
// The address comes from main's map, keyed by the selected marker's object.
_adr = (mimetec.streetreviewer.main._myaddress)(main._addressmap.Get(main._selectedmarker.getObject()));
_hj = new mimetec.streetreviewer.httpjob();
// The job's target is main, not this activity, so main's JobDone receives the reply under the name
// Review.
_hj._initialize(processBA,"Review",main.getObject());
// Text fields are URL-encoded as UTF-8. Numbers go through NumberToString, and the check boxes are
// sent as Yes or No, for example livedthere=Yes&likednow=No.
_hj._poststring("https://reviews-server.example/apps/streetreview/php/addreview.php","email="+_su.EncodeUrl(main._currentuser.getEmail(),"UTF8")+"&name="+_su.EncodeUrl(main._currentuser.getDisplayName(),"UTF8")+"&street="+_su.EncodeUrl(_adr.Street,"UTF8")+"&suburb="+_su.EncodeUrl(_adr.Suburb,"UTF8")+"&state="+_su.EncodeUrl(_adr.State,"UTF8")+"&country="+_su.EncodeUrl(_adr.Country,"UTF8")+"&lat="+BA.NumberToString(_adr.LatLng.getLatitude())+"&lng="+BA.NumberToString(_adr.LatLng.getLongitude())+"&ideal="+BA.NumberToString(mostCurrent._srideal._getrating())+"&liked="+BA.NumberToString(mostCurrent._srliked._getrating())+"&livedthere="+_yesno(mostCurrent._chklivedthere.getChecked())+"&likednow="+_yesno(mostCurrent._chklikednow.getChecked())+"&review="+_su.EncodeUrl(mostCurrent._edtreview.getText(),"UTF8"));
// Block is queued for main, and then the form closes right away without waiting for the reply.
Common.CallSubDelayed(processBA,main.getObject(),"Block");
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Creates fresh wrappers each time the globals event runs, before the layout is loaded into them.
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._srideal = new mimetec.streetreviewer.starrating();
mostCurrent._srliked = new mimetec.streetreviewer.starrating();
mostCurrent._chklivedthere = new anywheresoftware.b4a.objects.CheckBoxWrapper();
mostCurrent._chklikednow = new anywheresoftware.b4a.objects.CheckBoxWrapper();
mostCurrent._edtreview = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public static String  _jobdone(mimetec.streetreviewer.httpjob _hj) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
// A failed job logs its name and error, shows a toast and leaves the form unchanged.
if (Common.Not(_hj._success)) { 
Common.Log(_hj._jobname+" failed"+_hj._errormessage);
Common.ToastMessageShow("Server error! Try again later.",false);
return "";
 };
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_hj._getstring());
_m = _parser.NextObject();
// no earlier review leaves the form empty
if (_m.ContainsKey((Object)("ideal"))) { 
// ObjectToNumber followed by an int cast truncates, so a rating of 4.0 or 4.7 becomes 4.
mostCurrent._srideal._setrating((int)(BA.ObjectToNumber(_m.Get((Object)("ideal")))));
mostCurrent._srliked._setrating((int)(BA.ObjectToNumber(_m.Get((Object)("liked")))));
// Only the exact string Yes checks a box; No, yes or a missing value leaves it unchecked.
mostCurrent._chklivedthere.setChecked(BA.ObjectToString(_m.Get((Object)("livedthere"))).equals("Yes"));
mostCurrent._chklikednow.setChecked(BA.ObjectToString(_m.Get((Object)("likednow"))).equals("Yes"));
mostCurrent._edtreview.setText(BA.ObjectToCharSequence(_m.Get((Object)("review"))));
 };
return "";
}
public static String  _process_globals() throws Exception{
_title = "";
return "";
}
public static String  _yesno(boolean _b) throws Exception{
// Maps a check box state to the Yes or No strings that the server form and _jobdone use.
if (_b) { 
return "Yes";};
return "No";
}
}
