// Stand-in for an AdMob banner (an ad service is not rebuilt): an empty grey view; LoadAd raises
// <event>_ReceiveAd.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<android.view.View> {
	public boolean paused;

	public void Initialize(BA ba, String eventName, String adUnitId) {
		Initialize(ba, eventName);
		getObject().setBackgroundColor(0xFFE0E0E0);
	}

	public void LoadAd() {
		BA.handler.post(() -> ba.raiseEvent(this, eventName + "_receivead"));
	}

	public void Pause() {
		paused = true;
	}

	public void Resume() {
		paused = false;
	}
}
