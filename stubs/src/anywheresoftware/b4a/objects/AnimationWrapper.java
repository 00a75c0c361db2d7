// Stand-in for B4A's Animation library: Android's translate animation; <event>_AnimationEnd is
// raised from the main looper once the duration has passed.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.BA;

public class AnimationWrapper {
	protected BA ba;
	protected String eventName;
	protected Animation animation;

	public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
		this.ba = ba;
		this.eventName = String.valueOf(eventName).toLowerCase(BA.cul);
		animation = new TranslateAnimation(fromDX, toDX, fromDY, toDY);
	}

	public void setDuration(long duration) {
		animation.setDuration(duration);
	}

	public void Start(View view) {
		view.startAnimation(animation);
		final Animation started = animation;
		// AnimationEnd is timed here and skipped if the view's animation changed, rather than
		// taken from Android's end callback.
		BA.handler.postDelayed(() -> {
			if (view.getAnimation() == started)
				ba.raiseEvent(this, eventName + "_animationend");
		}, animation.getDuration());
	}

	public void Stop(View view) {
		view.clearAnimation();
	}
}
