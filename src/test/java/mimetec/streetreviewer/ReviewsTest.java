/*
 * Robolectric tests of the reviews screen. The three reviews posted in setUp are read back as
 * stacked cards, either for the selected street or for the signed-in user across streets. Each
 * card shows the name, date, answers, text and a read-only ideal rating.
 */
package mimetec.streetreviewer;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
	/**
	 * who is both the email's local part and the name. liked is always 4, livedthere Yes and
	 * likednow No, so only the place, ideal and text vary.
	 */
	static String review(String who, String street, String suburb, String state, String lat, String lng, int ideal, String text) {
		return "email=" + who + "%40example.org&name=" + who + "&street=" + street + "&suburb=" + suburb + "&state=" + state
				+ "&country=AU&lat=" + lat + "&lng=" + lng + "&ideal=" + ideal + "&liked=4&livedthere=Yes&likednow=No&review=" + text;
	}

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		// Hay Street gets ideals 6 and 9, which average 7.5 from 2 votes; hal's Queen Street
		// review is his second.
		Host.post("addreview", review("hal", "Hay+Street", "Perth", "Western+Australia", "-31.954", "115.857", 6, "Quiet+and+green"));
		Host.post("addreview", review("ivy", "Hay+Street", "Perth", "Western+Australia", "-31.954", "115.857", 9, ""));
		Host.post("addreview", review("hal", "Queen+Street", "Brisbane+City", "Queensland", "-27.469", "153.025", 2, "Busy"));
	}

	/**
	 * Waits for reviews and its scroll view, then until the scroll panel holds at least one card.
	 */
	static ViewGroup cards() throws InterruptedException {
		Host.waitFor("reviews", () -> reviews.mostCurrent != null && reviews.mostCurrent._svreviews.IsInitialized());
		ViewGroup panel = reviews.mostCurrent._svreviews.getPanel().getObject();
		Host.waitFor("cards", () -> panel.getChildCount() > 0);
		return panel;
	}

	@Test
	public void theSelectedStreetOpensItsReviewsAsStackedCards() throws Exception {
		Host.locate(-31.954, 115.857);
		main m = Host.signIn("hal@example.org", "hal");
		Host.advance(1000);
		MapTest.snippet(m, "Hay Street, Perth, Western Australia, AU", "Rating: 7.5 from 2 vote(s)");
		// Waits for the street's server id before the marker click that opens its reviews.
		Host.waitFor("its id", () -> !((main._myaddress) main._addressmap.Get(main._selectedmarker.getObject())).ID.isEmpty());
		Host.markers(m).get("Hay Street, Perth, Western Australia, AU").performClick();
		ViewGroup panel = cards();
		assertEquals("Hay Street, Perth", reviews.mostCurrent._lbltitle.getText());
		assertEquals(2, panel.getChildCount());
		// ivy's card comes first, though hal's was posted first.
		View ivy = panel.getChildAt(0), hal = panel.getChildAt(1);
		assertEquals("ivy", ((TextView) ivy.findViewById(R.id.lblReviewName)).getText().toString());
		// The info line is "Reviewed: " with a date and time, followed by the lived-there and
		// liked-now answers.
		assertTrue(((TextView) hal.findViewById(R.id.lblReviewInfo)).getText().toString().matches("Reviewed: \\d{4}-\\d\\d-\\d\\d [\\d:]{8} Lived There: Yes - No"));
		assertEquals("Quiet and green", ((TextView) hal.findViewById(R.id.edtReviewText)).getText().toString());
		// an empty text hides its box and shortens the card; the next card starts below with a 1%y gap
		assertEquals(View.GONE, ivy.findViewById(R.id.edtReviewText).getVisibility());
		ViewGroup.MarginLayoutParams a = (ViewGroup.MarginLayoutParams) ivy.getLayoutParams(), b = (ViewGroup.MarginLayoutParams) hal.getLayoutParams();
		assertEquals(344, a.height);
		assertEquals(a.topMargin + a.height + 4, b.topMargin);
		// The panel's height ends 4 below the last card.
		assertEquals(b.topMargin + b.height + 4, panel.getLayoutParams().height);
		// the ideal rating shows as coloured stars and can't be changed
		ViewGroup ideal = ivy.findViewById(R.id.srIdeal);
		ImageView star9 = ideal.findViewById(R.id.cmdVote9), star10 = ideal.findViewById(R.id.cmdVote10);
		// With ideal 9, star 9 uses the coloured bitmap and star 10 the plain one, and star 10
		// stays plain after a click.
		assertSame(main._starcolbitmap.getObject(), ((android.graphics.drawable.BitmapDrawable) star9.getDrawable()).getBitmap());
		assertSame(main._starbwbitmap.getObject(), ((android.graphics.drawable.BitmapDrawable) star10.getDrawable()).getBitmap());
		star10.performClick();
		assertSame(main._starbwbitmap.getObject(), ((android.graphics.drawable.BitmapDrawable) star10.getDrawable()).getBitmap());
	}

	@Test
	public void yourReviewsShowsTheUsersReviewsOfAllStreets() throws Exception {
		main m = Host.signIn("hal@example.org", "hal");
		// cmdYours lists hal's reviews of both streets, with Queen Street's "Busy" first.
		m.findViewById(R.id.cmdYours).performClick();
		ViewGroup panel = cards();
		assertEquals("Your Reviews", reviews.mostCurrent._lbltitle.getText());
		assertEquals(2, panel.getChildCount());
		assertEquals("Busy", ((TextView) panel.getChildAt(0).findViewById(R.id.edtReviewText)).getText().toString());
		reviews.mostCurrent.finish();
		Host.idle();
		// no menu row carries value 7: its branch is called as the menu calls it
		main._btnslidingmenu_click(7);
		Host.idle();
		assertEquals("Your Reviews", reviews.mostCurrent._lbltitle.getText());
	}
}
