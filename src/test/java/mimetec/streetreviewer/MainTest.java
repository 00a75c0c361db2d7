/*
 * Robolectric test of main's splash: at first the logo shows on a coloured background with no
 * sign-in button, and after 3000 ms the logo is gone and the sign-in panel shows.
 */
package mimetec.streetreviewer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		// Cleared because system properties outlive a test, and Host.signIn sets this one in other
		// tests.
		System.clearProperty("signin.email");
	}

	@Test
	public void splashShowsLogoThenSignIn() throws Exception {
		main m = Host.launchMain();
		Host.idle();
		ImageView logo = (ImageView) m._splashimage.getObject();
		assertNotNull(logo.getParent());
		assertNotNull(((BitmapDrawable) logo.getDrawable()).getBitmap());
		assertEquals(0xFF2957A4, ((ColorDrawable) m.layout.getBackground()).getColor());
		assertNull(m.findViewById(R.id.btnSignIn));
		Host.advance(3000);
		assertNull(logo.getParent());
		assertTrue(m._signinpanel.getVisible());
		assertEquals(View.VISIBLE, m.findViewById(R.id.btnSignIn).getVisibility());
	}
}
