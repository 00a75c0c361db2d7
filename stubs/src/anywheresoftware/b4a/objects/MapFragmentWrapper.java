// Stand-in for Google Maps (a map renderer is not rebuilt): a plain view that raises Ready once
// shown, keeps a camera and markers (each a small tappable view with its title, and its info
// contents while its info window is shown), raises LongClick at the camera target on a long press
// and MarkerClick on a marker tap; MyLocation is the device's last known location.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.Map;

public class MapFragmentWrapper implements LayoutLoader.DesignerCustomView {
	private BA ba;
	private String eventName;
	private MapView view;

	public void _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
		view = new MapView(ba, eventName);
		view.setBackgroundColor(0xFFD8E8C8);
		base.AddView(view, 0, 0, base.getWidth(), base.getHeight());
		BA.handler.post(() -> ba.raiseEvent(this, eventName + "_ready"));
	}

	public GoogleMapWrapper GetMap() {
		GoogleMapWrapper g = new GoogleMapWrapper();
		g.setObject(view);
		return g;
	}

	public static class MapView extends BALayout implements Marker.Host {
		final BA ba;
		final String eventName;
		public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
		public final HashMap<Marker, TextView> markers = new HashMap<Marker, TextView>();
		String infoAdapter;
		View info;
		Marker infoOwner;

		MapView(BA ba, String eventName) {
			super(ba.context);
			this.ba = ba;
			this.eventName = eventName;
			setOnLongClickListener(v -> {
				LatLngWrapper ll = new LatLngWrapper();
				ll.setObject(camera.target);
				ba.raiseEvent(this, eventName + "_longclick", ll);
				return true;
			});
		}

		public void update(Marker m) {
			TextView t = markers.get(m);
			t.setText(m.getTitle());
			t.setVisibility(m.isVisible() ? VISIBLE : GONE);
			double scale = 256 * Math.pow(2, camera.zoom) / 360;
			int x = (int) (getLayoutParams().width / 2 + (m.getPosition().longitude - camera.target.longitude) * scale);
			// y is linear in latitude, unlike Google Maps, whose Mercator projection stretches
			// latitude toward the poles; at zoom 2 the scale is 256 * 4 / 360, about 2.84 pixels
			// per degree on both axes.
			int y = (int) (getLayoutParams().height / 2 - (m.getPosition().latitude - camera.target.latitude) * scale);
			t.setLayoutParams(new BALayout.LayoutParams(x - 60, y - 20, 120, 20));
			if (m.isInfoWindowShown() && infoOwner != m) {
				if (infoOwner != null)
					infoOwner.hideInfoWindow();
				MarkerWrapper mw = new MarkerWrapper();
				mw.setObject(m);
				Object contents = infoAdapter == null ? null : ba.raiseEvent(null, infoAdapter + "_getinfocontents", mw);
				if (contents != null) {
					info = ((ConcreteViewWrapper) contents).getObject();
				} else {
					info = new TextView(getContext());
					((TextView) info).setText(m.getTitle() + "\n" + m.getSnippet());
				}
				if (info.getParent() != null)
					((ViewGroup) info.getParent()).removeView(info);
				info.setBackgroundColor(0xFFFFFFFF);
				addView(info, new BALayout.LayoutParams(x - 100, y - 60, 200, 40));
				infoOwner = m;
			} else if (!m.isInfoWindowShown() && infoOwner == m) {
				removeView(info);
				infoOwner = null;
			}
		}

		public void remove(Marker m) {
			if (m.isInfoWindowShown())
				m.hideInfoWindow();
			removeView(markers.remove(m));
		}

		Marker add(double lat, double lng, String title) {
			final Marker m = new Marker(this, new LatLng(lat, lng), title);
			TextView t = new TextView(getContext());
			t.setBackgroundColor(0xFFE65100);
			t.setTextColor(0xFFFFFFFF);
			t.setTextSize(10);
			t.setSingleLine(true);
			t.setOnClickListener(v -> {
				MarkerWrapper mw = new MarkerWrapper();
				mw.setObject(m);
				// Unless the sub returns True, the info window opens and the camera stays put,
				// unlike Google Maps, whose default also moves the camera to the marker.
				if (!Boolean.TRUE.equals(ba.raiseEvent(this, eventName + "_markerclick", mw)))
					m.showInfoWindow();
			});
			markers.put(m, t);
			addView(t);
			update(m);
			return m;
		}

		void move(CameraPosition c) {
			camera = c;
			for (Marker m : markers.keySet())
				update(m);
		}
	}

	public static class GoogleMapWrapper extends AbsObjectWrapper<MapView> {
		public MarkerWrapper AddMarker(double lat, double lng, String title) {
			MarkerWrapper m = new MarkerWrapper();
			m.setObject(getObject().add(lat, lng, title));
			return m;
		}

		public void AnimateCamera(CameraPosition c) {
			// The camera jumps at once with no animation, unlike Google Maps' AnimateCamera.
			getObject().move(c);
		}

		public CameraPosition getCameraPosition() {
			return getObject().camera;
		}

		public LatLngWrapper getMyLocation() {
			LatLngWrapper ll = new LatLngWrapper();
			LocationManager lm = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
			try {
				for (String p : lm.getAllProviders()) {
					Location l = lm.getLastKnownLocation(p);
					if (l != null && !ll.IsInitialized())
						ll.Initialize(l.getLatitude(), l.getLongitude());
				}
			} catch (SecurityException e) {
				BA.LogInfo("No location permission.");
			}
			return ll;
		}

		/** The sub <eventName>_GetInfoContents(Marker) of ba's module gives the info windows' contents. */
		public void SetInfoWindowAdapter(BA ba, String eventName) {
			getObject().infoAdapter = eventName.toLowerCase(BA.cul);
		}
	}

	public static class MarkerWrapper extends AbsObjectWrapper<Marker> {
		public String getTitle() {
			return getObject().getTitle();
		}

		public void setTitle(String t) {
			getObject().setTitle(t);
		}

		public String getSnippet() {
			return getObject().getSnippet();
		}

		public void setSnippet(String s) {
			getObject().setSnippet(s);
		}

		public LatLngWrapper getPosition() {
			LatLngWrapper ll = new LatLngWrapper();
			ll.setObject(getObject().getPosition());
			return ll;
		}

		public void setPosition(LatLngWrapper ll) {
			getObject().setPosition(ll.getObject());
		}

		public void setVisible(boolean v) {
			getObject().setVisible(v);
		}

		public void setInfoWindowShown(boolean v) {
			if (v)
				getObject().showInfoWindow();
			else
				getObject().hideInfoWindow();
		}

		public void Remove() {
			getObject().remove();
		}
	}

	public static class LatLngWrapper extends AbsObjectWrapper<LatLng> {
		public void Initialize(double lat, double lng) {
			setObject(new LatLng(lat, lng));
		}

		public double getLatitude() {
			return getObject().latitude;
		}

		public double getLongitude() {
			return getObject().longitude;
		}
	}

	public static class CameraPositionWrapper extends AbsObjectWrapper<CameraPosition> {
		public void Initialize(double lat, double lng, float zoom) {
			setObject(new CameraPosition(new LatLng(lat, lng), zoom));
		}
	}
}
