// Stand-in for B4A's runtime: a list of two-lines-and-bitmap rows, each built from the templates
// of TwoLinesAndBitmap; a click raises ItemClick with the row's position and value.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private TwoLinesAndBitmapLayout twoLines;

	public static class TwoLinesAndBitmapLayout {
		public LabelWrapper Label = new LabelWrapper();
		public LabelWrapper SecondLabel = new LabelWrapper();
		public ImageViewWrapper ImageView = new ImageViewWrapper();
		private int itemHeight;

		public int getItemHeight() {
			return itemHeight;
		}

		public void setItemHeight(int h) {
			itemHeight = h;
		}
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		final ListView lv = new ListView(ba.context);
		setObject(lv);
		twoLines = new TwoLinesAndBitmapLayout();
		twoLines.Label.Initialize(ba, "");
		twoLines.SecondLabel.Initialize(ba, "");
		twoLines.ImageView.Initialize(ba, "");
		twoLines.Label.SetLayout(60, 0, -1, 0);
		lv.setAdapter(new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position)[2];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				BALayout row = new BALayout(ba.context);
				row.setLayoutParams(new ListView.LayoutParams(-1, twoLines.itemHeight));
				ImageView iv = new ImageView(ba.context);
				iv.setImageBitmap((Bitmap) items.get(position)[1]);
				row.addView(iv, copy(twoLines.ImageView));
				TextView tv = new TextView(ba.context);
				TextView t = twoLines.Label.getObject();
				tv.setText((String) items.get(position)[0]);
				tv.setTextSize(0, t.getTextSize());
				tv.setTextColor(t.getTextColors());
				tv.setGravity(t.getGravity());
				row.addView(tv, copy(twoLines.Label));
				return row;
			}
		});
		lv.setOnItemClickListener((parent, view, position, id) ->
				ba.raiseEvent(this, eventName + "_itemclick", position, items.get(position)[2]));
	}

	static BALayout.LayoutParams copy(ViewWrapper<?> w) {
		return new BALayout.LayoutParams(w.getLeft(), w.getTop(), w.lp().width, w.getHeight());
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return twoLines;
	}

	public void AddTwoLinesAndBitmap2(String text1, String text2, Bitmap bitmap, Object value) {
		// The second text is dropped, so rows show only the first text and the bitmap, unlike
		// B4A's ListView, which shows it in SecondLabel.
		items.add(new Object[] {text1, bitmap, value});
		((BaseAdapter) getObject().getAdapter()).notifyDataSetChanged();
	}

	public int getSize() {
		return items.size();
	}
}
