// Stand-in for B4A's StringUtils library: URL encoding and the height of a wrapped text.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import java.net.URLEncoder;

public class StringUtils {
	public String EncodeUrl(String text, String charset) throws java.io.UnsupportedEncodingException {
		return URLEncoder.encode(text, charset);
	}

	public int MeasureMultilineTextHeight(TextView tv, String text) {
		int width = tv.getLayoutParams() != null && tv.getLayoutParams().width > 0 ? tv.getLayoutParams().width : tv.getWidth();
		width = Math.max(1, width - tv.getPaddingLeft() - tv.getPaddingRight());
		return new StaticLayout(text, tv.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1, 0, tv.getIncludeFontPadding()).getHeight();
	}
}
