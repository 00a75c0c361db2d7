/*
 * Robolectric tests of main's map screen against the ReviewServer. Locating the device, searching,
 * long-pressing and clicking a marker each select a street marker whose title and snippet carry
 * its address and rating. The view sign drawn on a canvas shows the vote count and average.
 * Requests run on other threads, so the assertions wait through snippet or Host.waitFor.
 */
package mimetec.streetreviewer;

import static org.junit.Assert.*;

import android.widget.TextView;

import anywheresoftware.b4a.objects.MapFragmentWrapper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrawnText.class)
public class MapTest {
	/**
	 * A review with ideal 8, posted before anyone signs in, so Pitt Street starts at "Rating: 8
	 * from 1 vote(s)".
	 */
	static final String PITT = "email=zed%40example.org&name=Zed&street=Pitt+Street&suburb=Sydney&state=New+South+Wales"
			+ "&country=AU&lat=-33.8705&lng=151.2085&ideal=8&liked=6&livedthere=Yes&likednow=No&review=";

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
	}

	/**
	 * Polls until the selected marker has both this title and this snippet.
	 */
	static void snippet(main m, String title, String snippet) throws InterruptedException {
		Host.waitFor(snippet, () -> title.equals(main._selectedmarker.getTitle()) && snippet.equals(main._selectedmarker.getSnippet()));
	}

	@Test
	public void locateMeShowsTheStreetItsRatingAndReviewedStreetsNearby() throws Exception {
		Host.post("addreview", PITT);
		// The device sits where the app resolves George Street, which has no reviews, while the
		// posted Pitt Street review is nearby.
		Host.locate(-33.8689, 151.2071);
		main m = Host.signIn("dee@example.org", "Dee");
		Host.advance(1000);
		String title = "George Street, Sydney, New South Wales, AU";
		snippet(m, title, "Rating: 0 from 0 vote(s)");
		assertEquals(-33.8688, main._selectedlat, 1e-9);
		assertEquals(-33.8688, m._googlemap.getCameraPosition().target.latitude, 1e-9);
		List<String> drawn = DrawnText.texts;
		// The last five strings drawn are the view sign: its labels, the vote count and the
		// average.
		assertEquals(List.of("View St.", "RATINGS", "0", "AVERAGE", "0"), drawn.subList(drawn.size() - 5, drawn.size()));
		Host.waitFor("nearby markers", () -> Host.markers(m).containsKey("Pitt Street, Sydney, New South Wales, AU"));
		MapFragmentWrapper.MarkerWrapper pitt = new MapFragmentWrapper.MarkerWrapper();
		// The marker is found by its title prefix and wrapped, so its snippet can be read and it
		// can be compared with main._selectedmarker.
		for (com.google.android.gms.maps.model.Marker k : m._googlemap.getObject().markers.keySet())
			if (k.getTitle().startsWith("Pitt"))
				pitt.setObject(k);
		assertEquals("Rating: 8 from 1 vote(s)", pitt.getSnippet());
		// the info window of the selected marker shows its title and snippet
		assertEquals(title, m._titlelabel.getText());
		assertEquals("Rating: 0 from 0 vote(s)", m._snippetlabel.getText());
		assertSame(m._googlemap.getObject(), m.infoWindowPanel.getObject().getParent());
		// another marker becomes the selected one
		Host.markers(m).get("Pitt Street, Sydney, New South Wales, AU").performClick();
		Host.idle();
		assertEquals(pitt, main._selectedmarker);
		assertEquals(-33.8705, main._selectedlat, 1e-9);
		assertEquals(List.of("View St.", "RATINGS", "1", "AVERAGE", "8"), drawn.subList(drawn.size() - 5, drawn.size()));
		assertEquals("Rating: 8 from 1 vote(s)", m._snippetlabel.getText());
	}

	@Test
	public void searchFindsTheStreetOrSaysWhy() throws Exception {
		main m = Host.signIn("eve@example.org", "Eve");
		m._txtsearchtext.setText("Collins Street, Melbourne");
		m.findViewById(R.id.cmdSearch).performClick();
		snippet(m, "Collins Street, Melbourne, Victoria, AU", "Rating: 0 from 0 vote(s)");
		assertEquals(144.965, m._googlemap.getCameraPosition().target.longitude, 1e-9);
		assertEquals(144.965, main._selectedlng, 1e-9);
		m._txtsearchtext.setText("Kings Park");
		m.findViewById(R.id.cmdSearch).performClick();
		Host.idle();
		assertEquals("Search failed.", ShadowToast.getTextOfLatestToast());
		m._txtsearchtext.setText("Nowhere Lane");
		m.findViewById(R.id.cmdSearch).performClick();
		Host.idle();
		assertEquals("Nothing found, please check your internet!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressMarksThePlaceAndAnUnknownPlaceMustWait() throws Exception {
		main m = Host.signIn("fay@example.org", "Fay");
		// A long press drops a marker with an empty title at once, and clicking it before its
		// address arrives only asks the user to wait. The same view later carries the resolved
		// title, and the camera latitude stays 0.
		m._mfragment.GetMap().getObject().performLongClick();
		TextView marker = Host.markers(m).get("");
		marker.performClick();
		assertEquals("Please wait.", ShadowToast.getTextOfLatestToast());
		snippet(m, "Baker Street, London, England, GB", "Rating: 0 from 0 vote(s)");
		assertSame(marker, Host.markers(m).get("Baker Street, London, England, GB"));
		assertEquals(0, m._googlemap.getCameraPosition().target.latitude, 0);
	}

	@Test
	public void aServerErrorIsShown() throws Exception {
		Host.signIn("gus@example.org", "Gus");
		httpjob hj = new httpjob();
		hj._initialize(main.processBA, "Radius", main.getObject());
		// A radius request that sends only a latitude; the test expects the error toast and
		// _success false.
		hj._poststring("https://reviews-server.example/apps/streetreview/php/radius.php", "lat=1");
		Host.waitFor("the error", () -> "Server error! Try again later.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(hj._success);
	}
}
