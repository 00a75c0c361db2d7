// Stand-in for B4A's runtime: the base of the view wrappers. Left, Top, Width and Height live in
// the view's layout params, so they are known before any layout pass; events go to the BA that
// initialized the view, under its event name.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/** Creates the view unless one is kept; subclasses that create other views override it. */
	@SuppressWarnings("unchecked")
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		if (!keepOldObject)
			setObject((T) new BALayout(ba.context));
		View v = getObject();
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(x -> ba.raiseEvent(this, eventName + "_click"));
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(x -> {
				ba.raiseEvent(this, eventName + "_longclick");
				return true;
			});
		if (ba.subExists(eventName + "_touch"))
			v.setOnTouchListener((x, e) -> {
				ba.raiseEvent(this, eventName + "_touch", e.getAction(), e.getX(), e.getY());
				return true;
			});
	}

	ViewGroup.MarginLayoutParams lp() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (!(p instanceof ViewGroup.MarginLayoutParams)) {
			p = new BALayout.LayoutParams(0, 0, p == null ? 0 : p.width, p == null ? 0 : p.height);
			getObject().setLayoutParams(p);
		}
		return (ViewGroup.MarginLayoutParams) p;
	}

	void relayout() {
		getObject().setLayoutParams(lp());
	}

	public int getLeft() {
		return lp().leftMargin;
	}

	public void setLeft(int v) {
		lp().leftMargin = v;
		relayout();
	}

	public int getTop() {
		return lp().topMargin;
	}

	public void setTop(int v) {
		lp().topMargin = v;
		relayout();
	}

	public int getWidth() {
		int w = lp().width;
		return w >= 0 ? w : getObject().getWidth();
	}

	public void setWidth(int v) {
		lp().width = v;
		relayout();
	}

	public int getHeight() {
		int h = lp().height;
		return h >= 0 ? h : getObject().getHeight();
	}

	public void setHeight(int v) {
		lp().height = v;
		relayout();
	}

	public void SetLayout(int left, int top, int width, int height) {
		ViewGroup.MarginLayoutParams p = lp();
		p.leftMargin = left;
		p.topMargin = top;
		p.width = width;
		p.height = height;
		relayout();
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean v) {
		getObject().setVisibility(v ? View.VISIBLE : View.GONE);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setEnabled(boolean v) {
		getObject().setEnabled(v);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(Drawable d) {
		getObject().setBackground(d);
	}

	public Object getParent() {
		return getObject().getParent();
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void RemoveView() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		if (parent != null)
			parent.removeView(getObject());
	}

	public void Invalidate() {
		getObject().invalidate();
	}
}
