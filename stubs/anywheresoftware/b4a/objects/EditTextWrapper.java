// Stand-in for the B4A runtime's EditTextWrapper.
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
	public int getInputType() {
		return object.getInputType();
	}
}
