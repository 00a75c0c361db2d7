// Stand-in for the AnimationPlus library: Android's alpha animation, kept after it ends.
package flm.b4a.animationplus;

import android.view.animation.AlphaAnimation;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.AnimationWrapper;

public class AnimationPlusWrapper extends AnimationWrapper {
	public void InitializeAlpha(BA ba, String eventName, float fromAlpha, float toAlpha) {
		this.ba = ba;
		this.eventName = String.valueOf(eventName).toLowerCase(BA.cul);
		animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setFillAfter(true);
	}
}
