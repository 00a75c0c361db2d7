/*
 * Drives the app's life cycle inside Robolectric tests. newProcess resets the statics of the app's
 * classes and starts the ReviewServer. launch and idle then act as the system: they turn the
 * intents the app starts into activity and service controllers, keep one activity per class and
 * track which one is resumed. advance and waitFor move the main looper's clock and poll, while
 * signIn, locate, post, markers, texts and server give tests short ways to set up and read state.
 * All state is static, and each test class calls newProcess in its setup so nothing carries over.
 */
package mimetec.streetreviewer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** Plays the host in tests: a new process, the activities and services the app starts, and time. */
public class Host {
	/**
	 * Every controller still alive, in launch order; idle resumes the last one when another
	 * finishes.
	 */
	static final ArrayList<ActivityController<? extends Activity>> activities = new ArrayList<>();
	static final ArrayList<ServiceController<? extends Service>> services = new ArrayList<>();
	/**
	 * The foreground controller, or null before the first launch and after the last activity is
	 * destroyed.
	 */
	static ActivityController<? extends Activity> resumed;
	/** The intents of activities outside the app, as the app started them. */
	static final ArrayList<Intent> outside = new ArrayList<>();

	/** Statics start as in a new process; the server stand-in runs. */
	public static void newProcess() throws Exception {
		activities.clear();
		services.clear();
		outside.clear();
		resumed = null;
		// Every static field of these classes is reset by reflection. Final collections are
		// emptied and primitives go to zero, except that a boolean named isFirst becomes true.
		// Other non-final references go to null, and final fields that aren't collections keep
		// their values.
		for (Class<?> c : new Class<?>[] {main.class, reviews.class, review.class, help.class, showmessage.class,
				firebasemessaging.class, starrating.class, autotextsizelabel.class, com.welbeno.slidingmenustandard.slidingmenustd.class,
				anywheresoftware.b4a.BA.class, DrawnText.class, anywheresoftware.b4a.objects.FirebaseAuthWrapper.class,
				anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper.class})
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()))
					continue;
				f.setAccessible(true);
				Class<?> t = f.getType();
				if (Modifier.isFinal(f.getModifiers())) {
					if (f.get(null) instanceof Collection)
						((Collection<?>) f.get(null)).clear();
				} else if (t.isPrimitive())
					f.set(null, t == boolean.class ? f.getName().equals("isFirst") : t == int.class ? (Object) 0
							: t == long.class ? (Object) 0L : t == double.class ? (Object) 0.0 : (Object) 0f);
				else
					f.set(null, null);
			}
		stubs.server.ReviewServer.start();
	}

	public static main launchMain() {
		return (main) launch(new Intent(RuntimeEnvironment.getApplication(), main.class));
	}

	/**
	 * An intent with no component, or one naming a class that isn't found or isn't an Activity, is
	 * kept in outside and yields null. An activity of the same class that already exists gets the
	 * intent through newIntent and is resumed, so at most one instance per class is live.
	 * Otherwise a new one is built with setup. In both cases the current activity is paused first.
	 */
	static Activity launch(Intent intent) {
		Class<? extends Activity> c = intent.getComponent() == null ? null : activityClass(intent.getComponent().getClassName());
		if (c == null) {
			outside.add(intent);
			return null;
		}
		for (ActivityController<? extends Activity> a : activities)
			if (a.get().getClass() == c) {
				if (resumed != null)
					resumed.pause();
				resumed = a.newIntent(intent).resume();
				return a.get();
			}
		if (resumed != null)
			resumed.pause();
		resumed = Robolectric.buildActivity(c, intent).setup();
		activities.add(resumed);
		return resumed.get();
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activityClass(String name) {
		try {
			Class<?> c = Class.forName(name);
			return Activity.class.isAssignableFrom(c) ? (Class<? extends Activity>) c : null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/** Launches main, lets the splash pass and signs in with the account that the run chooses. */
	public static main signIn(String email, String name) {
		// Both properties are set before main launches. The 3000 ms is how long the splash lasts
		// in MainTest before the sign-in button appears.
		System.setProperty("signin.email", email);
		System.setProperty("signin.name", name);
		main m = launchMain();
		advance(3000);
		m.findViewById(R.id.btnSignIn).performClick();
		idle();
		return main.mostCurrent;
	}

	/** Posts a form to the server stand-in as another client would, and answers its reply. */
	public static String post(String php, String form) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				"https://reviews-server.example/apps/streetreview/php/" + php + ".php").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** Sets the device's last known location. */
	public static void locate(double lat, double lng) {
		Application app = RuntimeEnvironment.getApplication();
		// The permission is granted before the fix is simulated, so the app may read it.
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(l);
	}

	/** The map's marker views by title. */
	public static java.util.Map<String, android.widget.TextView> markers(main m) {
		java.util.Map<String, android.widget.TextView> r = new java.util.HashMap<>();
		// Titles are the keys, so markers that share a title keep only the view the map iterates
		// last.
		for (java.util.Map.Entry<com.google.android.gms.maps.model.Marker, android.widget.TextView> e : m._googlemap.getObject().markers.entrySet())
			r.put(e.getKey().getTitle(), e.getValue());
		return r;
	}

	/** The texts of the text views under v. */
	public static java.util.List<String> texts(android.view.View v) {
		// Pre-order walk: a view's own text comes before its children's, and children come in
		// index order.
		java.util.List<String> l = new ArrayList<>();
		if (v instanceof android.widget.TextView)
			l.add(((android.widget.TextView) v).getText().toString());
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				l.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
		return l;
	}

	/** What the server stand-in knows, read from its fields. */
	@SuppressWarnings("unchecked")
	public static <T> T server(String field) throws Exception {
		// The cast is unchecked, so a wrong T fails only where the caller uses the value.
		Field f = stubs.server.ReviewServer.class.getDeclaredField(field);
		f.setAccessible(true);
		return (T) f.get(null);
	}

	/** Runs what is due on the main looper, and starts and closes what the app asked for. */
	public static void idle() {
		Application app = RuntimeEnvironment.getApplication();
		// Runs at most 20 rounds. Each round runs the looper tasks that are due, destroys
		// finishing activities, launches started activities and starts services. It stops early
		// once a round changes nothing.
		for (int round = 0; round < 20; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean changed = false;
			for (ActivityController<? extends Activity> a : new ArrayList<>(activities))
				if (a.get().isFinishing()) {
					activities.remove(a);
					a.pause().stop().destroy();
					resumed = activities.isEmpty() ? null : activities.get(activities.size() - 1).resume();
					changed = true;
				}
			Intent i;
			while ((i = shadowOf(app).getNextStartedActivity()) != null)
				changed |= launch(i) != null;
			while ((i = shadowOf(app).getNextStartedService()) != null) {
				changed = true;
				startService(i);
			}
			if (!changed)
				return;
		}
	}

	@SuppressWarnings("unchecked")
	static void startService(Intent i) {
		// A service already built for the class gets the intent as another start command.
		// Otherwise the service is created and started once, and an unknown class is rethrown
		// unchecked.
		for (ServiceController<? extends Service> s : services)
			if (s.get().getClass().getName().equals(i.getComponent().getClassName())) {
				s.withIntent(i).startCommand(0, services.size());
				return;
			}
		try {
			Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
			services.add(Robolectric.buildService(c, i).create().startCommand(0, 1));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		idle();
	}

	/** Lets the app work (its requests run on other threads) until the condition holds. */
	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// About 500 polls 20 ms apart, roughly ten seconds plus idling time, before the test fails
		// naming what it waited for. Sleeping gives the request threads time to finish.
		for (int i = 0; i < 500; i++) {
			idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}
}
