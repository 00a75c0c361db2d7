// Stand-in for B4A's runtime: a canvas that draws on a bitmap; initialized with a view, it draws on
// a bitmap of the view's size that becomes the view's background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper extends AbsObjectWrapper<Canvas> {
	private Bitmap bitmap;

	public void Initialize(View view) {
		Bitmap b = Bitmap.createBitmap(Math.max(1, view.getLayoutParams().width), Math.max(1, view.getLayoutParams().height), Bitmap.Config.ARGB_8888);
		view.setBackground(new BitmapDrawable(view.getResources(), b));
		Initialize2(b);
	}

	public void Initialize2(Bitmap b) {
		bitmap = b;
		setObject(new Canvas(b));
	}

	public void DrawColor(int color) {
		getObject().drawColor(color, android.graphics.PorterDuff.Mode.SRC);
	}

	public void DrawBitmap(Bitmap b, Rect src, Rect dest) {
		getObject().drawBitmap(b, src, dest, null);
	}

	static Paint paint(Typeface tf, float size, int color) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(tf);
		p.setTextSize(size * anywheresoftware.b4a.keywords.Common.Density);
		p.setColor(color);
		return p;
	}

	public void DrawText(BA ba, String text, float x, float y, Typeface tf, float size, int color, Paint.Align align) {
		Paint p = paint(tf, size, color);
		p.setTextAlign(align);
		getObject().drawText(text, x, y, p);
	}

	public float MeasureStringWidth(String text, Typeface tf, float size) {
		return paint(tf, size, 0).measureText(text);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			try (InputStream in = File.ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName)
					: new FileInputStream(new java.io.File(dir, fileName))) {
				setObject(BitmapFactory.decodeStream(in));
			}
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}
}
