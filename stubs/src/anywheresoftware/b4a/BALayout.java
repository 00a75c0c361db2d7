// Stand-in for B4A's runtime: the activity's root and every panel; children sit at absolute
// left, top, width and height (px), kept in their layout params.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class BALayout extends FrameLayout {
	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		anywheresoftware.b4a.keywords.Common.Density = scale;
	}

	public static class LayoutParams extends FrameLayout.LayoutParams {
		public LayoutParams(int left, int top, int width, int height) {
			super(width, height, Gravity.TOP | Gravity.LEFT);
			leftMargin = left;
			topMargin = top;
		}
	}
}
