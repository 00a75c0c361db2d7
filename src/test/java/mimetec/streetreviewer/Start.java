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
		main m = Host.launchMain();
		Host.advance(3000);
		System.out.println("Host: main shows " + Host.texts(m.layout));
	}
}
