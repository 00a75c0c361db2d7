/*
 * Robolectric tests of signing in and out in main. After sign-in the title carries the name, the
 * map panel replaces the sign-in panel, and the ReviewServer's users map gets the name and push
 * token. The map screen shows the ad, the menu and the view sign, and the push token stored in
 * settings outlasts Host.newProcess.
 */
package mimetec.streetreviewer;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrawnText.class)
public class SignInTest {
	@Before
	public void setUp() throws Exception {
		Host.newProcess();
	}

	@Test
	public void signInShowsMapScreenAndRegistersTheUser() throws Exception {
		main m = Host.signIn("ann@example.org", "Ann Lee");
		assertEquals("Street Reviewer [Ann Lee]", m.getTitle().toString());
		assertTrue(m._mappanel.getVisible());
		assertFalse(m._signinpanel.getVisible());
		// users maps an email to its name and token. Registration runs on another thread, so the
		// test polls for it.
		Map<String, String[]> users = Host.server("users");
		Host.waitFor("registration", () -> users.containsKey("ann@example.org"));
		String token = statemanager._getsetting(null, "token", "");
		assertEquals("Ann Lee", users.get("ann@example.org")[0]);
		assertEquals(token, users.get("ann@example.org")[1]);
		// Removed so the next launch's registration can be seen afresh.
		users.remove("ann@example.org");
		// a new main with the user signed in goes straight to the map screen and registers again
		m.finish();
		Host.idle();
		main again = Host.launchMain();
		assertNotSame(m, again);
		assertTrue(again._mappanel.getVisible());
		Host.waitFor("registration again", () -> users.containsKey("ann@example.org"));
	}

	@Test
	public void mapScreenShowsTabAdMenuAndViewSign() throws Exception {
		main m = Host.signIn("bo@example.org", "Bo");
		assertNotNull(m.findViewById(R.id.mFragment));
		ViewGroup mapPanel = (ViewGroup) m._mappanel.getObject();
		assertSame(mapPanel, m.adView.getObject().getParent());
		assertTrue(Host.texts(mapPanel).contains("Rate Street/Suburb"));
		assertEquals("Reviews St.", m._slidingmenu._actbarmsg.getText());
		assertEquals(4, m._slidingmenu._lstviewmenu.getSize());
		assertTrue(m._cmdview.getObject().getBackground() instanceof BitmapDrawable);
		assertEquals("?", DrawnText.texts.get(DrawnText.texts.size() - 1));
		// Pausing and resuming the foreground controller pauses and resumes the ad view with it.
		Host.resumed.pause();
		assertTrue(m.adView.paused);
		Host.resumed.resume();
		Host.idle();
		assertFalse(m.adView.paused);
	}

	@Test
	public void signOutShowsSignInAndSigningInAgainShowsTheMap() throws Exception {
		main m = Host.signIn("cy@example.org", "Cy");
		m.findViewById(R.id.btnSignOut).performClick();
		Host.idle();
		assertFalse(m._mappanel.getVisible());
		assertFalse(m._firebaseauth.getCurrentUser().IsInitialized());
		// Signing in again uses the signin properties that Host.signIn left set.
		m.findViewById(R.id.btnSignIn).performClick();
		Host.idle();
		assertTrue(m._mappanel.getVisible());
		assertEquals("Street Reviewer [Cy]", m.getTitle().toString());
	}

	@Test
	public void pushTokenIsStoredAndGeneralSubscribed() throws Exception {
		Host.launchMain();
		Host.idle();
		assertTrue(FirebaseNotificationsService.FirebaseMessageWrapper.topics.contains("general"));
		// newProcess doesn't reset statemanager. Reading with the default "none" makes a missing
		// setting fail the check.
		String token = statemanager._getsetting(null, "token", "");
		assertFalse(token.isEmpty());
		assertEquals(token, new FirebaseNotificationsService.FirebaseMessageWrapper().getToken());
		Host.newProcess(); // the setting survives a restart
		Host.launchMain();
		assertEquals(token, statemanager._getsetting(null, "token", "none"));
	}
}
