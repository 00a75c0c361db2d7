// Stand-in for B4A's runtime: the app shows no modal dialogs, so there is nothing to dismiss.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean all) {
	}
}
