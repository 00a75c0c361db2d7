// Stand-in for the TabStrip view pager: a strip of page titles above the pages; a page is a panel
// that a layout is loaded into with the BA of the module that holds the strip.
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.Map;

public class TabStripViewPager implements LayoutLoader.DesignerCustomView {
	static final int STRIP = 30;
	private BA ba;
	private ViewGroup base;

	public void _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
	}

	public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
		this.base = base.getObject();
	}

	public void LoadLayout(String layout, String title) {
		int pages = base.getChildCount() / 2;
		int w = base.getLayoutParams().width, h = base.getLayoutParams().height;
		TextView t = new TextView(ba.context);
		t.setText(title);
		t.setGravity(Gravity.CENTER);
		t.setTextColor(0xFFFFFFFF);
		t.setBackgroundColor(0xFF2957A4);
		base.addView(t, new BALayout.LayoutParams(pages * w, 0, w, STRIP));
		BALayout page = new BALayout(ba.context);
		base.addView(page, new BALayout.LayoutParams(pages * w, STRIP, w, h - STRIP));
		LayoutLoader.load(layout, ba, page);
	}
}
