// Stand-in for the B4A runtime's Msgbox: keeps the message box and the progress dialog that are showing.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog msgbox, progressDialog;

	public static void dismiss(boolean includeProgressDialog) {
		isDismissing = true;
		msgbox = close(msgbox);
		if (includeProgressDialog)
			progressDialog = close(progressDialog);
	}

	public static Dialog close(Dialog dialog) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		return null;
	}
}
