// Stand-in for B4A's runtime core (BA): written from this app's callers. Events go to the "_name"
// subs of a module (static subs of an activity or service, instance subs of a class); CallSubDelayed
// calls wait in a queue run from the main looper until their target component is running.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	static final ArrayList<Object[]> delayed = new ArrayList<Object[]>();

	public final Context context;
	public final Activity activity;
	public Service service;
	public final BALayout vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public final Object eventsTarget;
	public final String className;
	private boolean paused = true;
	private Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		final HashMap<Integer, IOnActivityResult> results = new HashMap<Integer, IOnActivityResult>();
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		applicationContext = context.getApplicationContext();
		packageName = context.getPackageName();
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.eventsTarget = null;
		this.htSubs = processBA == null ? new HashMap<String, Method>() : processBA.htSubs;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
	}

	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.processBA = parent.processBA == null ? parent : parent.processBA;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.eventsTarget = eventsTarget;
		this.className = className;
		this.htSubs = htSubs == null ? new HashMap<String, Method>() : htSubs;
	}

	public void loadHtSubs(Class<?> c) {
		for (Method m : c.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public boolean isActivityPaused() {
		return processBA == null ? paused : processBA.isActivityPaused();
	}

	public void setActivityPaused(boolean value) {
		paused = value;
		if (!value)
			handler.post(BA::runDelayed);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		// The throwErrorIfMissingSub flag is ignored in this stub, so a missing sub always gives
		// null; B4A raises an error for a missing sub when that flag is set.
		if (!allowDuringPause && isActivityPaused())
			return null;
		if (params == null)
			params = new Object[0];
		try {
			senderHolder.set(sender);
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs.get(event.toLowerCase(cul));
			if (m == null)
				return null;
			m.setAccessible(true);
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(() -> raiseEvent2(sender, false, event, false, params));
	}

	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		int code = sharedProcessBA.results.size() + 1;
		sharedProcessBA.results.put(code, callback);
		a.activity.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult r = sharedProcessBA.results.remove(requestCode);
		if (r != null)
			r.ResultArrived(resultCode, data);
	}

	public void setLastException(Exception e) {
		(processBA == null ? this : processBA).lastException = e;
	}

	public Exception getLastException() {
		return (processBA == null ? this : processBA).lastException;
	}

	/** The BA that receives the subs of a component: an activity or service class, or a class instance. */
	public static BA targetBA(Object component) {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		return (BA) staticField((Class<?>) component, "processBA");
	}

	static Object staticField(Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(null);
		} catch (Exception e) {
			return null;
		}
	}

	static boolean running(Object component) {
		BA b = targetBA(component);
		if (b == null || b.isActivityPaused())
			return false;
		return component instanceof B4AClass || staticField((Class<?>) component, "mostCurrent") != null;
	}

	public static void callSubDelayed(Object component, String sub, Object... args) {
		delayed.add(new Object[] {component, sub, args, false});
		handler.post(BA::runDelayed);
	}

	/** Runs the queued calls whose target runs, in order, and starts the components that the others wait for. */
	public static void runDelayed() {
		for (int i = 0; i < delayed.size(); i++) {
			Object[] c = delayed.get(i);
			if (running(c[0])) {
				delayed.remove(i);
				targetBA(c[0]).raiseEvent2(null, true, (String) c[1], false, (Object[]) c[2]);
				i = -1;
			} else if (!(Boolean) c[3] && c[0] instanceof Class) {
				c[3] = true;
				Class<?> cls = (Class<?>) c[0];
				Intent in = new Intent(applicationContext, cls);
				if (Service.class.isAssignableFrom(cls))
					applicationContext.startService(in);
				else if (staticField(cls, "mostCurrent") == null)
					applicationContext.startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}
	}

	public static void LogInfo(String s) {
		// The message goes to standard output in this stub, while B4A writes it to the Android
		// log.
		System.out.println(s);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String a, String b) {
		return a.equalsIgnoreCase(b);
	}

	public static String NumberToString(double d) {
		return d == (long) d ? Long.toString((long) d) : Double.toString(d);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String name) {
		return Enum.valueOf(c, name);
	}

	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(o))
				return i;
		return -1;
	}

	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}
}
