/*
 * Robolectric tests of main's sliding menu. Its button and swipes show and hide the slide panel,
 * and its four rows open a browser page, pick a contact to text, sign out and show help. Intents
 * for other apps land in Host.outside, and the contact pick is answered by hand through
 * receiveResult, with the Contacts provider below serving the lookup.
 */
package mimetec.streetreviewer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/** The host's contacts: Jo (id 5) has two numbers, Kim (id 6) none. */
	public static class Contacts extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * The rows depend on the first selection argument and on whether the URI names phones. Id
		 * 5 gives "Jo" or both numbers, id 6 gives "Kim" or no rows, and any other id gives no
		 * rows. Each row holds one value, so it fits a query for one column.
		 */
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(columns);
			boolean phones = uri.toString().contains("phones");
			if ("5".equals(args[0]))
				c.addRow(new Object[] {phones ? "0400111222" : "Jo"});
			if ("5".equals(args[0]) && phones)
				c.addRow(new Object[] {"0299998888"});
			if ("6".equals(args[0]) && !phones)
				c.addRow(new Object[] {"Kim"});
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	main m;

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		m = Host.signIn("max@example.org", "Max");
	}

	void item(int position) {
		// Clicks the row as if it were tapped, then lets 300 ms pass before the test checks.
		m._slidingmenu._lstviewmenu.getObject().performItemClick(null, position, position);
		Host.advance(300);
	}

	static void touch(View v, int action, float x) {
		// A single-pointer event at height 10; only x differs between down and up.
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0));
	}

	@Test
	public void theMenuOpensAndClosesByButtonAndSwipe() throws Exception {
		View slide = m._slidingmenu._pnlslide.getObject();
		m._slidingmenu._actbarbutton.getObject().performClick();
		assertEquals(View.VISIBLE, slide.getVisibility());
		m._slidingmenu._actbarbutton.getObject().performClick();
		Host.advance(300);
		assertEquals(View.GONE, slide.getVisibility());
		View edge = m._slidingmenu._pnlswipe.getObject();
		// A swipe right from the left edge opens the menu. A swipe left on the main panel closes
		// it, which shows only after 300 ms.
		touch(edge, MotionEvent.ACTION_DOWN, 2);
		touch(edge, MotionEvent.ACTION_UP, 60);
		assertEquals(View.VISIBLE, slide.getVisibility());
		View dim = m._slidingmenu._pnlmain.getObject();
		touch(dim, MotionEvent.ACTION_DOWN, 200);
		touch(dim, MotionEvent.ACTION_UP, 100);
		Host.advance(300);
		assertEquals(View.GONE, slide.getVisibility());
	}

	@Test
	public void facebookOpensTheBrowser() {
		item(0);
		Intent i = Host.outside.get(0);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://social.example/reviewspage/", i.getDataString());
	}

	void pick(String contact) {
		item(1);
		// Removing the pick intent leaves outside empty for the next pick.
		Intent pick = Host.outside.remove(0);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A null contact means the user backed out: RESULT_CANCELED with no data. Otherwise the
		// result is RESULT_OK with the contact's URI.
		shadowOf(m).receiveResult(pick, contact == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				contact == null ? null : new Intent().setData(Uri.parse("content://com.android.contacts/contacts/" + contact)));
	}

	@Test
	public void tellYourFriendsTextsTheContactsFirstNumber() {
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		// Backing out sends nothing and shows no toast. Kim has no numbers, so a toast says so,
		// and Jo's first number gets the message.
		pick(null);
		assertNull(sms.getLastSentTextMessageParams());
		assertNull(ShadowToast.getTextOfLatestToast());
		pick("6");
		assertEquals("No mobile number.", ShadowToast.getTextOfLatestToast());
		pick("5");
		assertEquals("Message sent.", ShadowToast.getTextOfLatestToast());
		assertEquals("0400111222", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertTrue(sms.getLastSentTextMessageParams().getText().contains("id=mimetec.streetreviewer"));
	}

	@Test
	public void signOutAndHelp() {
		item(2);
		assertFalse(m._mappanel.getVisible());
		assertTrue(m._signinpanel.getVisible());
		item(3);
		assertTrue(Host.texts(help.mostCurrent.findViewById(R.id.lblHelp)).get(0).contains("long-press"));
	}
}
