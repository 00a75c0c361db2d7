/*
 * Robolectric tests of the review screen and starrating. Submitting a review updates the street's
 * marker, and reopening fills the form from the server, where a new rating replaces the old one. A
 * disabled rating ignores clicks, a fractional rating draws a partial star, and a failed job
 * unblocks main with an error toast.
 */
package mimetec.streetreviewer;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
	@Before
	public void setUp() throws Exception {
		Host.newProcess();
	}

	/**
	 * Waits until review exists and its ideal rating has a parent panel, then lets 100 ms more
	 * pass.
	 */
	static review open(main m) throws InterruptedException {
		m.findViewById(R.id.cmdReview).performClick();
		Host.waitFor("review", () -> review.mostCurrent != null && review.mostCurrent._srideal._parentpanel.IsInitialized());
		Host.advance(100);
		return review.mostCurrent;
	}

	/**
	 * n runs from 1 to 10; any other n fails on the array index.
	 */
	static ImageView star(View rating, int n) {
		return rating.findViewById(new int[] {R.id.cmdVote1, R.id.cmdVote2, R.id.cmdVote3, R.id.cmdVote4, R.id.cmdVote5,
				R.id.cmdVote6, R.id.cmdVote7, R.id.cmdVote8, R.id.cmdVote9, R.id.cmdVote10}[n - 1]);
	}

	/**
	 * Compared by identity with main's coloured star bitmap, so a copy with the same pixels counts
	 * as not coloured.
	 */
	static boolean coloured(ImageView star) {
		return ((BitmapDrawable) star.getDrawable()).getBitmap() == main._starcolbitmap.getObject();
	}

	@Test
	public void aReviewIsSubmittedAndASecondOneReplacesIt() throws Exception {
		Host.locate(-33.8847, 151.2265);
		main m = Host.signIn("jay@example.org", "Jay");
		m.findViewById(R.id.cmdReview).performClick();
		// Before the location resolves to a street, the review button only asks the user to wait.
		assertEquals("Please wait.", ShadowToast.getTextOfLatestToast());
		Host.advance(1000);
		MapTest.snippet(m, "Oxford Street, Paddington, New South Wales, AU", "Rating: 0 from 0 vote(s)");
		review r = open(m);
		assertEquals("Review Oxford Street, Paddington", r._lbltitle.getText());
		View ideal = r.findViewById(R.id.srIdeal);
		// Clicking star 7 colours star 7 but not star 8.
		star(ideal, 7).performClick();
		assertTrue(coloured(star(ideal, 7)));
		assertFalse(coloured(star(ideal, 8)));
		star(r.findViewById(R.id.srLiked), 5).performClick();
		r._chklivedthere.setChecked(true);
		r._edtreview.setText("Lovely trees");
		r.findViewById(R.id.cmdSubmit).performClick();
		Host.idle();
		// Submitting closes the review screen, after which the marker shows 7 from 1 vote with
		// both buttons enabled.
		assertTrue(r.isDestroyed());
		MapTest.snippet(m, "Oxford Street, Paddington, New South Wales, AU", "Rating: 7 from 1 vote(s)");
		assertEquals(0, main._blockcount); // blocked once, unblocked once
		assertTrue(m._cmdreview.getEnabled());
		assertTrue(m._cmdview.getEnabled());
		assertFalse(((main._myaddress) main._addressmap.Get(main._selectedmarker.getObject())).ID.isEmpty());
		// the form comes back filled in; the new rating replaces the first
		r = open(m);
		review filled = r; // its request runs on another thread
		Host.waitFor("the earlier review", () -> filled._srideal._rating != 0);
		assertEquals(7, r._srideal._getrating());
		assertEquals(5, r._srliked._getrating());
		assertTrue(r._chklivedthere.getChecked());
		assertFalse(r._chklikednow.getChecked());
		assertEquals("Lovely trees", r._edtreview.getText());
		star(r.findViewById(R.id.srIdeal), 3).performClick();
		// Still 1 vote, now with rating 3, so the second review replaced the first rather than
		// adding to it.
		r.findViewById(R.id.cmdSubmit).performClick();
		MapTest.snippet(m, "Oxford Street, Paddington, New South Wales, AU", "Rating: 3 from 1 vote(s)");
	}

	@Test
	public void aDisabledRatingIgnoresClicks() throws Exception {
		Host.signIn("kat@example.org", "Kat");
		// The own marker is selected and given a blank address entry, so the review screen opens
		// without a located street.
		main._selectedmarker = main._marker;
		main._myaddress a = new main._myaddress();
		a.Initialize();
		main._addressmap.Put(main._marker.getObject(), a);
		review r = open(main.mostCurrent);
		r._srideal._setenabled(false);
		star(r.findViewById(R.id.srIdeal), 4).performClick();
		assertEquals(0, r._srideal._getrating());
		assertFalse(coloured(star(r.findViewById(R.id.srIdeal), 1)));
	}

	static boolean showsAsset(ImageView star, String file) throws Exception {
		// sameAs compares pixels, so a separately loaded copy of the asset matches.
		return ((BitmapDrawable) star.getDrawable()).getBitmap().sameAs(
				anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), file).getObject());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // bitmaps are compared by their pixels
	public void aPartialRatingShowsItsFractionOnTheStarAfterTheWholeOnes() throws Exception {
		main m = Host.signIn("max@example.org", "Max");
		// set as soon as the rating is created, before its stars are loaded
		starrating s = new starrating();
		s._initialize(m.activityBA, main.getObject(), "sr");
		anywheresoftware.b4a.objects.PanelWrapper base = new anywheresoftware.b4a.objects.PanelWrapper();
		base.Initialize(m.activityBA, "");
		s._designercreateview(base, new anywheresoftware.b4a.objects.LabelWrapper(), new anywheresoftware.b4a.objects.collections.Map());
		// With 0.5, star 1 shows the star5.png asset and star 2 stays plain. With 3.5, star 3 is
		// coloured, star 4 shows the asset and star 5 stays plain.
		s._setpartialrating(0.5f);
		Host.idle();
		assertTrue(showsAsset(star(base.getObject(), 1), "star5.png"));
		assertFalse(coloured(star(base.getObject(), 2)));
		s._setpartialrating(3.5f);
		assertTrue(coloured(star(base.getObject(), 3)));
		assertTrue(showsAsset(star(base.getObject(), 4), "star5.png"));
		assertFalse(coloured(star(base.getObject(), 5)));
	}

	@Test
	public void aFailedReviewUnblocksAndShowsTheError() throws Exception {
		main m = Host.signIn("lou@example.org", "Lou");
		// _block disables the view button. Handing _jobdone a Review job that was initialized but
		// never sent re-enables the button and shows the error toast.
		main._block();
		assertFalse(m._cmdview.getEnabled());
		httpjob hj = new httpjob();
		hj._initialize(main.processBA, "Review", main.getObject());
		main._jobdone(hj);
		assertTrue(m._cmdview.getEnabled());
		assertEquals("Server error! Try again later.", ShadowToast.getTextOfLatestToast());
	}
}
