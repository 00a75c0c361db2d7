/*
 * Full-screen activity that lists reviews as cards in a scroll view. Unless _locationid is 0,
 * activity_create loads the layout and then posts a GetReviews job whose target is this activity.
 * _jobdone then parses the JSON array and stacks one card per item through helpers._addreviewcard.
 * _locationid and _country are process globals read in activity_create, so their values must be in
 * place before it runs. The activity BA and its events wait until the BALayout has a size, as in
 * the other activities.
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
 * Shows the reviews of one location (or the user's own reviews when _locationid is -1) as cards.
 */
public class reviews extends Activity implements B4AActivity{
	public static reviews mostCurrent;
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
		// One processBA per process, made on the first create and kept in a static for later
		// instances.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "mimetec.streetreviewer", "mimetec.streetreviewer.reviews");
			processBA.loadHtSubs(this.getClass());
		}
		if (!includeTitle) {
        	// Must precede setContentView; Android throws if a feature is requested after content
        	// is added.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
        // Cleared here and set again in afterFirstLayout once the new activity BA exists.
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
			// The layout is not measured yet, so the check is tried again in 5 ms.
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
		// Does nothing if this instance lost mostCurrent while waiting for layout.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "mimetec.streetreviewer", "mimetec.streetreviewer.reviews");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // Runs the globals event, which creates the view wrappers, before activity_create loads
        // the layout.
        initializeGlobals();
        BA.LogInfo("** Activity (reviews) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// From here on, activity_create receives FirstTime as false for the rest of the process.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (reviews) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Ignores the resume if another instance is current or this one is gone.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (reviews) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	public static Class<?> getObject() {
		return reviews.class;
	}
	@Override 
	public void onPause() {
		super.onPause();
        // No pause event is raised before the activity BA exists.
        if (_activity == null)
            return;
        BA.LogInfo("** Activity (reviews) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        // The first resume is raised by afterFirstLayout, so only later ones are posted here.
        if (activityBA != null) {
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public Common __c = null;
public static long _locationid = 0L;
public static String _country = "";
public static anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _location = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svreviews = null;
public mimetec.streetreviewer.starrating _srideal = null;
public mimetec.streetreviewer.starrating _srlikedlivedbutnow = null;
public mimetec.streetreviewer.starrating _srlivedthere = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreviewinfo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtreviewtext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblreviewname = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mimetec.streetreviewer.httpjob _hj = null;
anywheresoftware.b4a.objects.StringUtils _su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._activity.LoadLayout("reviews",mostCurrent.activityBA);
// A value of 0 sends nothing. A value of -1 still sends, so the server receives locationid=-1
// along with the country and the user's email.
if (_locationid!=0) { 
_hj = new mimetec.streetreviewer.httpjob();
// Targets this activity, so the reply is handled by reviews._jobdone.
_hj._initialize(processBA,"GetReviews",reviews.getObject());
_hj._poststring("https://reviews-server.example/apps/streetreview/php/getreviews.php","locationid="+BA.NumberToString(_locationid)+"&country="+_su.EncodeUrl(_country,"UTF8")+"&email="+_su.EncodeUrl(main._currentuser.getEmail(),"UTF8"));
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svreviews = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._srideal = new mimetec.streetreviewer.starrating();
mostCurrent._srlikedlivedbutnow = new mimetec.streetreviewer.starrating();
mostCurrent._srlivedthere = new mimetec.streetreviewer.starrating();
mostCurrent._lblreviewinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edtreviewtext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblreviewname = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _jobdone(mimetec.streetreviewer.httpjob _hj) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _top = 0;
// On failure the list stays empty and a toast asks the user to try again.
if (Common.Not(_hj._success)) { 
Common.Log(_hj._jobname+" failed"+_hj._errormessage);
Common.ToastMessageShow("Server error! Try again later.",false);
return "";
 };
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_hj._getstring());
_list = _parser.NextArray();
// Cards start 8 dip down. Each call returns the top for the next card, which the loop carries
// forward.
_top = Common.DipToCurrent((int) (8));
final int _size = _list.getSize();
for (int _i = 0; _i < _size; _i++) {
_m = new anywheresoftware.b4a.objects.collections.Map();
// Each array item is a JSON object, wrapped as a Map so its fields can be read.
_m.setObject((java.util.Map<Object, Object>)(_list.Get(_i)));
// The same star, label and text wrappers are passed for every card. Each card also gets the name,
// ratings, text, date and Yes/No answers from its item, with ideal and liked truncated to int.
_top = helpers._addreviewcard(mostCurrent.activityBA,_top,mostCurrent._svreviews,mostCurrent._srideal,mostCurrent._srlikedlivedbutnow,mostCurrent._srlivedthere,mostCurrent._lblreviewinfo,mostCurrent._edtreviewtext,mostCurrent._lblreviewname,BA.ObjectToString(_m.Get((Object)("name"))),(int)(BA.ObjectToNumber(_m.Get((Object)("ideal")))),BA.ObjectToString(_m.Get((Object)("review"))),BA.ObjectToString(_m.Get((Object)("dateadded"))),BA.ObjectToString(_m.Get((Object)("livedthere"))),BA.ObjectToString(_m.Get((Object)("likednow"))),(int)(BA.ObjectToNumber(_m.Get((Object)("liked")))));
// Lets the UI process pending messages between cards.
Common.DoEvents();
 }
// The inner panel takes the final top as its height so every card scrolls into view; an empty
// array leaves it at 8 dip.
mostCurrent._svreviews.getPanel().setHeight(_top);
return "";
}
public static String  _process_globals() throws Exception{
_locationid = 0L;
_country = "";
_location = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
return "";
}
public static String  _settitle(String _title) throws Exception{
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_title));
return "";
}
}
