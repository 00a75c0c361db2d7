// Stand-in for the Geocoder library: one address found by the geocoder stand-in.
package uk.co.martinpearman.b4a.location;

import android.location.Address;

import anywheresoftware.b4a.AbsObjectWrapper;

public class AddressWrapper extends AbsObjectWrapper<Address> {
	public String getThoroughfare() {
		return getObject().getThoroughfare();
	}

	public String getLocality() {
		return getObject().getLocality();
	}

	public String getAdminArea() {
		return getObject().getAdminArea();
	}

	public String getCountryCode() {
		return getObject().getCountryCode();
	}

	public String getCountryName() {
		return getObject().getCountryName();
	}

	public double getLatitude() {
		return getObject().getLatitude();
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}
}
