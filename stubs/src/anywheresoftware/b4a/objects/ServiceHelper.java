// Stand-in for B4A's runtime: the app has no starter service that others must wait for, so every
// component starts at once.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(android.app.Service service) {
	}

	public static void init() {
	}

	public static class StarterHelper {
		public static Runnable waitForLayout;

		public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean notUsed) {
			return true;
		}

		public static boolean startFromServiceCreate(BA ba, boolean notUsed) {
			return true;
		}

		public static boolean onStartCommand(BA ba) {
			return true;
		}
	}
}
