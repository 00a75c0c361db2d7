// Stand-in for Google sign-in through Firebase (a sign-in service is not rebuilt): SignInWithGoogle
// signs in the account that the run chooses with the system properties signin.email and
// signin.name (none chosen: nobody is signed in) and raises <event>_SignedIn; the user is kept for
// the process until SignOutFromGoogle.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class FirebaseAuthWrapper {
	static String[] user;
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void SignInWithGoogle(BA ba) {
		String email = System.getProperty("signin.email");
		if (email == null) {
			BA.LogInfo("Sign-in stand-in: no account chosen (signin.email).");
			return;
		}
		user = new String[] {email, System.getProperty("signin.name", email)};
		FirebaseUserWrapper u = getCurrentUser();
		BA.handler.post(() -> this.ba.raiseEvent(null, eventName + "_signedin", u));
	}

	public void SignOutFromGoogle() {
		user = null;
	}

	public FirebaseUserWrapper getCurrentUser() {
		FirebaseUserWrapper u = new FirebaseUserWrapper();
		u.setObject(user);
		return u;
	}

	public static class FirebaseUserWrapper extends AbsObjectWrapper<String[]> {
		public String getEmail() {
			return getObject()[0];
		}

		public String getDisplayName() {
			return getObject()[1];
		}
	}
}
