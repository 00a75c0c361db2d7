// Stand-in for the ICS bar controls library (its member names are kept as the caller uses them):
// _v7 binds the activity, _v5 hides the navigation bar, _v0 hides the notification bar.
package ics.margret;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class controls {
	private Activity activity;

	public String _v7(BA ba, ActivityWrapper form, Object module) {
		activity = ba.activity;
		return "";
	}

	public String _v5() {
		View decor = activity.getWindow().getDecorView();
		decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		return "";
	}

	public String _v0() {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return "";
	}
}
