/*
 * Robolectric canvas shadow that records each drawText string in call order and then draws as
 * usual, for tests that register it.
 */
package mimetec.streetreviewer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** Records the texts drawn on any canvas, in order. */
@Implements(Canvas.class)
public class DrawnText extends ShadowLegacyCanvas {
	/**
	 * One list shared by every canvas and never trimmed here; Host.newProcess empties it between
	 * tests.
	 */
	public static final ArrayList<String> texts = new ArrayList<>();

	@Implementation
	@Override
	protected void drawText(String text, float x, float y, Paint paint) {
		texts.add(text);
		super.drawText(text, x, y, paint);
	}
}
