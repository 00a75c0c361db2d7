/*
 * Robolectric tests of firebasemessaging. A message delivered to its receiver starts the service
 * through Host.idle, and the service posts a notification. Its content intent either opens main at
 * the message's location or shows the body in showmessage, sized by autotextsizelabel to fit.
 */
package mimetec.streetreviewer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured for real
public class NotificationTest {
	@Before
	public void setUp() throws Exception {
		Host.newProcess();
	}

	/** A message arrives through the service's receiver; answers the notification that it posted. */
	static Notification push(String body, String location) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The intent carries title, body and location extras. The notification is then looked up
		// by the current _notificationcount, which the test expects to be the id just posted.
		new firebasemessaging.firebasemessaging_BR().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("title", "Reviews St.").putExtra("body", body).putExtra("location", location));
		Host.idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(firebasemessaging._notificationcount);
		assertEquals(body, shadowOf(n).getContentText());
		return n;
	}

	@Test
	public void aMessageWithALocationOpensMainThere() throws Exception {
		main m = Host.signIn("ned@example.org", "Ned");
		// The location is "lat,lng". Sending the content intent reaches the existing main, because
		// Host.launch reuses one activity per class.
		push("Collins Street has news", "-37.816,144.965").contentIntent.send();
		Host.idle();
		MapTest.snippet(m, "Collins Street, Melbourne, Victoria, AU", "Rating: 0 from 0 vote(s)");
		assertEquals(-37.816, m._googlemap.getCameraPosition().target.latitude, 1e-9);
		assertSame(m, main.mostCurrent);
	}

	@Test
	public void aMessageWithoutALocationShowsItsBodyFitted() throws Exception {
		// A "," location has no coordinates, so showmessage opens instead.
		push("Thank you for your reviews", ",").contentIntent.send();
		Host.idle();
		assertEquals(2, firebasemessaging._notificationcount); // the first message's id
		autotextsizelabel label = showmessage.mostCurrent._lblmessage;
		assertEquals("Thank you for your reviews", label._getlabeltext());
		float size = label._label.getTextSize();
		assertTrue("size " + size, size > 2 && size < 80);
		// The fitted size is the largest that fits: the chosen size fits and one point more
		// overflows.
		assertFalse(label._istextoverflowing(size, false));
		assertTrue(label._istextoverflowing(size + 1, false));
		// a longer text gets a smaller size
		label._setautofittext("Thank you for your reviews of all the streets where you have lived");
		assertTrue(label._label.getTextSize() < size);
	}
}
