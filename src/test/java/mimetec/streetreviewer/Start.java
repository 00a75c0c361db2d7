package mimetec.streetreviewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (see README): the host launches main with the server stand-in running and lets the splash pass. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Host.newProcess();
		Host.launchMain();
		Host.advance(3000);
	}
}
