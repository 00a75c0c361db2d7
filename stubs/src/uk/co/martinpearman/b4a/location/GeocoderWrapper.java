// Stand-in for the Geocoder library (there is no geocoding service here): answers from the small
// table stubs/addresses.csv (street, suburb, state, country code, country name, latitude,
// longitude; an empty field is unknown). By name: the rows whose text holds every comma-separated
// part of the query; by location: the nearest rows. Raised as <event>_GeocodeDone on the main thread.
package uk.co.martinpearman.b4a.location;

import android.location.Address;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import anywheresoftware.b4a.BA;

public class GeocoderWrapper {
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	static List<Address> table() throws java.io.IOException {
		List<Address> rows = new ArrayList<Address>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("stubs.dir", "stubs"), "addresses.csv"))) {
			String[] f = line.split(",", -1);
			Address a = new Address(Locale.US);
			a.setThoroughfare(f[0].isEmpty() ? null : f[0]);
			a.setLocality(f[1].isEmpty() ? null : f[1]);
			a.setAdminArea(f[2].isEmpty() ? null : f[2]);
			a.setCountryCode(f[3].isEmpty() ? null : f[3]);
			a.setCountryName(f[4].isEmpty() ? null : f[4]);
			a.setLatitude(Double.parseDouble(f[5]));
			a.setLongitude(Double.parseDouble(f[6]));
			a.setAddressLine(0, line.substring(0, line.lastIndexOf(',', line.lastIndexOf(',') - 1)).toLowerCase(Locale.US));
			rows.add(a);
		}
		return rows;
	}

	public void GetFromLocationName(BA ba, String name, int max, Object tag) throws java.io.IOException {
		List<Address> found = new ArrayList<Address>();
		for (Address a : table()) {
			boolean all = name.trim().length() > 0;
			for (String part : name.toLowerCase(Locale.US).split(","))
				all &= a.getAddressLine(0).contains(part.trim());
			if (all)
				found.add(a);
		}
		done(found, max, tag);
	}

	public void GetFromLocation(BA ba, double lat, double lng, int max, Object tag) throws java.io.IOException {
		List<Address> rows = table();
		rows.sort(Comparator.comparingDouble(a -> Math.hypot(a.getLatitude() - lat, (a.getLongitude() - lng) * Math.cos(Math.toRadians(lat)))));
		done(rows, max, tag);
	}

	void done(List<Address> rows, int max, Object tag) {
		AddressWrapper[] list = new AddressWrapper[Math.min(max, rows.size())];
		for (int i = 0; i < list.length; i++) {
			list[i] = new AddressWrapper();
			list[i].setObject(rows.get(i));
		}
		BA.handler.post(() -> this.ba.raiseEvent(null, eventName + "_geocodedone", list, tag));
	}
}
