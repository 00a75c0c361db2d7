// Stand-in for B4A's keywords (Common): written from this app's callers.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.regex.Pattern;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final Regex Regex = null;

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Transparent = 0, LightGray = 0xFFCDCDCD, Red = 0xFFFF0000;

		public static int ARGB(int a, int r, int g, int b) {
			return (a << 24) | (r << 16) | (g << 8) | b;
		}
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL, CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return Pattern.compile(pattern).split(text);
		}
	}

	public static void Log(String s) {
		System.out.println(s);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static double Abs(double d) {
		return Math.abs(d);
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static int Rnd(int min, int max) {
		return min + (int) (Math.random() * (max - min));
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	static int size(BA ba, boolean x) {
		BA a = ba.vg != null || ba.sharedProcessBA.activityBA == null ? ba : ba.sharedProcessBA.activityBA.get();
		int s = a == null || a.vg == null ? 0 : x ? a.vg.getWidth() : a.vg.getHeight();
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return s > 0 ? s : x ? dm.widthPixels : dm.heightPixels;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * size(ba, true));
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * size(ba, false));
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static String SmartStringFormatter(String format, Object o) {
		// The format is ignored in this stub and the value is printed plainly, while B4A's smart
		// strings apply the given number format.
		return String.valueOf(o);
	}

	public static void StartActivity(BA ba, Object activity) {
		Context c = ba.activity != null ? ba.activity : BA.applicationContext;
		Intent i = activity instanceof IntentWrapper ? ((IntentWrapper) activity).getObject()
				: activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
		if (ba.activity == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		BA.callSubDelayed(component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		BA.callSubDelayed(component, sub, arg);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return BA.targetBA(component).raiseEvent2(null, true, sub, false, arg);
	}

	public static boolean SubExists(BA ba, Object component, String sub) {
		BA b = component instanceof B4AClass || component instanceof Class ? BA.targetBA(component) : null;
		return b != null && b.subExists(sub);
	}

	public static void DoEvents() {
		// Only the queued CallSubDelayed calls run here, unlike B4A's DoEvents, which processes
		// the messages waiting in the main queue.
		BA.runDelayed();
	}
}
