// Stand-in for B4A's designer layouts: loads res/layout/<name lower-cased>.xml into a panel with
// absolute params (match_parent becomes the parent's size in px), then binds each view with an id
// to the field "_" + id lower-cased of the module whose BA loads it and raises its events under the
// id. A custom view field (a class with _designercreateview, or a DesignerCustomView) is initialized
// with the id as its event name and created on the placeholder panel.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class LayoutLoader {
	/** A custom view served by the runtime replacement. */
	public interface DesignerCustomView {
		void _initialize(BA ba, Object callback, String eventName);

		void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props);
	}

	public static void load(String name, BA ba, ViewGroup target) {
		// An Android XML layout resource is read here, while B4A loads a designer layout file from
		// the assets and runs its designer script.
		int id = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", BA.packageName);
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		FrameLayout tmp = new FrameLayout(ba.context);
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, tmp, false);
		ViewGroup.LayoutParams tp = target.getLayoutParams();
		int w = tp != null && tp.width >= 0 ? tp.width : target.getWidth();
		int h = tp != null && tp.height >= 0 ? tp.height : target.getHeight();
		View[] kids = new View[root.getChildCount()];
		for (int i = 0; i < kids.length; i++)
			kids[i] = root.getChildAt(i);
		root.removeAllViews();
		for (View v : kids) {
			resolve(v, w, h);
			target.addView(v);
		}
		for (View v : kids)
			bind(v, ba);
	}

	static void resolve(View v, int pw, int ph) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
			lp.width = pw;
		if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
			lp.height = ph;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				resolve(((ViewGroup) v).getChildAt(i), lp.width, lp.height);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	static void bind(View v, BA ba) {
		try {
			if (v.getId() != View.NO_ID) {
				String id = v.getResources().getResourceEntryName(v.getId());
				Class<?> module = Class.forName(ba.className);
				Field f = null;
				for (Class<?> c = module; c != null && f == null; c = c.getSuperclass())
					for (Field x : c.getDeclaredFields())
						if (x.getName().equals("_" + id.toLowerCase(BA.cul)))
							f = x;
				Object owner = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
				if (f != null) {
					f.setAccessible(true);
					if (Modifier.isStatic(f.getModifiers()))
						owner = null;
				}
				Object value = f == null ? null : f.get(owner);
				if (f != null && value == null && !f.getType().isInterface())
					f.set(owner, value = f.getType().getConstructor().newInstance());
				Method create = value == null ? null : find(value.getClass(), "_designercreateview");
				if (value instanceof DesignerCustomView || create != null) {
					PanelWrapper base = new PanelWrapper();
					base.setObject((ViewGroup) v);
					LabelWrapper lbl = new LabelWrapper();
					lbl.Initialize(ba, "");
					Map props = new Map();
					// The label stays blank and props stays empty in this stub; B4A passes a label
					// carrying the view's text settings and a map of its designer properties.
					props.Initialize();
					Object callback = ba.eventsTarget != null ? ba.eventsTarget : module;
					if (value instanceof DesignerCustomView) {
						((DesignerCustomView) value)._initialize(ba, callback, id);
						((DesignerCustomView) value).DesignerCreateView(base, lbl, props);
					} else {
						find(value.getClass(), "_initialize").invoke(value, ba, callback, id);
						create.invoke(value, base, lbl, props);
					}
					return;
				}
				ViewWrapper w = value instanceof ViewWrapper ? (ViewWrapper) value : new ConcreteViewWrapper();
				w.setObject(v);
				w.innerInitialize(ba, id.toLowerCase(BA.cul), true);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(((ViewGroup) v).getChildAt(i), ba);
	}

	static Method find(Class<?> c, String name) {
		for (Method m : c.getMethods())
			if (m.getName().equals(name))
				return m;
		return null;
	}
}
