// Stand-in for B4A's runtime: a text box; it is only loaded from layouts here.
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
}
