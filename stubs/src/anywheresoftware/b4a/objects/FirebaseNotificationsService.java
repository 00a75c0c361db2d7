// Stand-in for Firebase Cloud Messaging (a push service is not rebuilt): a token per install (kept
// in the app's preferences), topic subscriptions recorded, and HandleIntent turns an intent whose
// extras carry a message's data into <event>_MessageArrived.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashSet;
import java.util.UUID;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService {
	public static class FirebaseMessageWrapper {
		public static final HashSet<String> topics = new HashSet<String>();
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public void SubscribeToTopic(String topic) {
			topics.add(topic);
		}

		public String getToken() {
			SharedPreferences p = BA.applicationContext.getSharedPreferences("messaging", 0);
			if (!p.contains("token"))
				p.edit().putString("token", UUID.randomUUID().toString()).commit();
			return p.getString("token", "");
		}

		public boolean HandleIntent(Intent intent) {
			Bundle extras = intent.getExtras();
			if (extras == null || extras.isEmpty())
				return false;
			RemoteMessageWrapper m = new RemoteMessageWrapper();
			m.setObject(new Map());
			m.getObject().Initialize();
			for (String key : extras.keySet())
				m.getObject().Put(key, String.valueOf(extras.get(key)));
			ba.raiseEvent(null, eventName + "_messagearrived", m);
			return true;
		}
	}

	public static class RemoteMessageWrapper extends AbsObjectWrapper<Map> {
		public Map GetData() {
			return getObject();
		}
	}
}
