// Stand-in for Google Maps (a map renderer is not rebuilt): a marker, drawn by its map as a small
// tappable view that shows its title.
package com.google.android.gms.maps.model;

public class Marker {
	/** What the map does when a marker changes. */
	public interface Host {
		void update(Marker m);

		void remove(Marker m);
	}

	private final Host host;
	private LatLng position;
	private String title, snippet = "";
	private boolean visible = true, infoWindowShown;

	public Marker(Host host, LatLng position, String title) {
		this.host = host;
		this.position = position;
		this.title = title;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng p) {
		position = p;
		host.update(this);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String t) {
		title = t;
		host.update(this);
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String s) {
		snippet = s;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean v) {
		visible = v;
		host.update(this);
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void showInfoWindow() {
		if (infoWindowShown)
			hideInfoWindow();
		infoWindowShown = true;
		host.update(this);
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
		host.update(this);
	}

	public void remove() {
		host.remove(this);
	}
}
