// Stand-in for B4A's JSON library: hands on to Android's org.json; objects become Maps (as
// java.util.Map) and arrays Lists (as java.util.List).
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() throws JSONException {
		Map m = new Map();
		// Each call parses the whole text afresh, unlike B4A, whose parser reads on through the
		// text from call to call.
		m.setObject(toMap(new JSONObject(text)));
		return m;
	}

	public List NextArray() throws JSONException {
		List l = new List();
		l.setObject(toList(new JSONArray(text)));
		return l;
	}

	static Object value(Object o) throws JSONException {
		return o instanceof JSONObject ? toMap((JSONObject) o) : o instanceof JSONArray ? toList((JSONArray) o) : o;
	}

	static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
		java.util.Map<Object, Object> m = new LinkedHashMap<Object, Object>();
		for (Iterator<String> k = o.keys(); k.hasNext();) {
			String key = k.next();
			m.put(key, value(o.get(key)));
		}
		return m;
	}

	static java.util.List<Object> toList(JSONArray a) throws JSONException {
		java.util.List<Object> l = new ArrayList<Object>();
		for (int i = 0; i < a.length(); i++)
			l.add(value(a.get(i)));
		return l;
	}
}
