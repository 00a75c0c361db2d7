/*
 * An Android service that takes Firebase push messages through the framework's message wrapper and
 * turns each one into a numbered system notification. The nested broadcast receiver forwards each
 * received intent to this service inside the extra b4a_internal_intent. onStartCommand, or a
 * deferred runnable when the starter is not ready, reaches handleStart, which unwraps that extra
 * and raises service_start. _service_start passes the intent to the wrapper set up with the event
 * prefix fm. processBA, the wrapper and the notification counter are static and outlive any single
 * service instance, while mostCurrent points at the instance between onCreate and onDestroy.
 */
package mimetec.streetreviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class firebasemessaging extends  android.app.Service{
	public static class firebasemessaging_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			// The received intent travels as an extra, so handleStart can recover it in place of
			// the service intent.
			android.content.Intent in = new android.content.Intent(context, firebasemessaging.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    static firebasemessaging mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // Process-wide setup runs only while processBA is null. Main's process globals are
        // initialised by reflection, and any failure there is rethrown unchecked, aborting
        // creation.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "mimetec.streetreviewer", "mimetec.streetreviewer.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "mimetec.streetreviewer.firebasemessaging", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it; otherwise
        // onStartCommand queues it with the start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Service (firebasemessaging) Create **");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the starter is not ready, the create and start events are postponed into
    	// waitForLayout. A later start overwrites that field, so only the newest runnable is kept.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
        }
        else {
            ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
				@Override
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (firebasemessaging) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
				}
			};
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
			// START_NOT_STICKY tells Android not to recreate the service by itself after killing
			// it.
			return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (firebasemessaging) Start **");
    	// service_start is raised only if that sub exists. When it takes a parameter, the intent
    	// is passed, unwrapped from b4a_internal_intent when present. A null intent leaves the
    	// wrapper uninitialised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (firebasemessaging) Destroy **");
		// The destroy event runs while processBA.service and mostCurrent are still set; they are
		// cleared only afterwards.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _messagewrapper = null;
public static int _notificationcount = 0;
public mimetec.streetreviewer.main _main = null;
public mimetec.streetreviewer.reviews _reviews = null;
public mimetec.streetreviewer.helpers _helpers = null;
public mimetec.streetreviewer.review _review = null;
public mimetec.streetreviewer.search _search = null;
public mimetec.streetreviewer.map _map = null;
public mimetec.streetreviewer.httputils2service _httputils2service = null;
public mimetec.streetreviewer.showmessage _showmessage = null;
public mimetec.streetreviewer.help _help = null;
public mimetec.streetreviewer.starter _starter = null;
public mimetec.streetreviewer.info _info = null;
public mimetec.streetreviewer.statemanager _statemanager = null;
public mimetec.streetreviewer.fullscreenstreetview _fullscreenstreetview = null;
public mimetec.streetreviewer.webview _webview = null;
/**
 * Builds one notification per message from the data map's title, body and location values, with
 * the notification icon resource named icon. The target activities are reached through
 * mostCurrent, which onCreate sets.
 */
public static String  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _msg) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
String _location = "";
anywheresoftware.b4a.keywords.Common.Log("Message arrived");
anywheresoftware.b4a.keywords.Common.Log("Message data: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_msg.GetData().getObject()));
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_location = BA.ObjectToString(_msg.GetData().Get((Object)("location")));
// a message with a location opens main with it, any other message opens showmessage with its body
if ((_location).equals(",") == false) { 
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n.SetInfo2(processBA,BA.ObjectToCharSequence(BA.ObjectToString(_msg.GetData().Get((Object)("title")))),BA.ObjectToCharSequence(BA.ObjectToString(_msg.GetData().Get((Object)("body")))),(Object)(_location),(Object)(mostCurrent._main.getObject()));
 }else {
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n.SetInfo2(processBA,BA.ObjectToCharSequence(BA.ObjectToString(_msg.GetData().Get((Object)("title")))),BA.ObjectToCharSequence(BA.ObjectToString(_msg.GetData().Get((Object)("body")))),(Object)(BA.ObjectToString(_msg.GetData().Get((Object)("body")))),(Object)(mostCurrent._showmessage.getObject()));
 };
// The counter is bumped before notifying, so from its start value of 1 the first notification gets
// id 2. Each id is new, so earlier notifications are not replaced.
_notificationcount = (int) (_notificationcount+1);
_n.Notify(_notificationcount);
return "";
}
public static String  _process_globals() throws Exception{
_messagewrapper = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
_notificationcount = (int) (1);
return "";
}
public static String  _service_create() throws Exception{
// Binds the wrapper to processBA with the prefix fm, which matches the _fm_messagearrived handler.
_messagewrapper.Initialize(processBA,"fm");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Only an initialised intent is offered to the wrapper, which excludes starts that had a null
// intent.
if (_startingintent.IsInitialized() && _messagewrapper.HandleIntent(_startingintent.getObject())) { 
 }
return "";
}
public static String  _subscribetotopics() throws Exception{
// Subscribes to the general topic, then stores the wrapper's current token under the setting key
// token through statemanager.
_messagewrapper.SubscribeToTopic("general");
mostCurrent._statemanager._setsetting(processBA,"token",_messagewrapper.getToken());
anywheresoftware.b4a.keywords.Common.Log("Token stored");
return "";
}
}
