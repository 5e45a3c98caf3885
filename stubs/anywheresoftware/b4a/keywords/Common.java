// Stand-in for the B4A runtime's keywords (Common): the members that the project calls, on Android's own API.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Common {
	public static final boolean True = true, False = false;
	public static final String CRLF = "\n";
	/**
	 * Density starts as 1 in this stub and is never set here, while B4A's Density is the screen's
	 * scale, such as 2 on a screen of 320 dpi.
	 */
	public static float Density = 1;

	public static class Colors {
		public static final int Black = 0xFF000000;

		public static int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}
	}

	public static class Application {
		public static String getLabelName() {
			return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
		}
	}

	/** Files in the app's own files folder (DirInternal) and, read only, in its assets (DirAssets). */
	public static class File {
		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}

		public static String getDirAssets() {
			return "AssetsDir";
		}

		/**
		 * For DirAssets this stub looks for a plain file in a folder named by that value, so an
		 * asset is not found, while B4A's File.Exists checks the app's assets.
		 */
		public static boolean Exists(String dir, String name) {
			return new java.io.File(dir, name).exists();
		}

		public static InputStream open(String dir, String name) throws IOException {
			if (dir.equals(getDirAssets()))
				return BA.applicationContext.getAssets().open(name);
			return new java.io.FileInputStream(new java.io.File(dir, name));
		}

		public static String ReadString(String dir, String name) throws IOException {
			try (InputStream in = open(dir, name)) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}

		public static void WriteString(String dir, String name, String text) throws IOException {
			try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
				out.write(text.getBytes(StandardCharsets.UTF_8));
			}
		}

		public static void Copy(String dirSource, String nameSource, String dirTarget, String nameTarget) throws IOException {
			try (InputStream in = open(dirSource, nameSource);
					OutputStream out = new FileOutputStream(new java.io.File(dirTarget, nameTarget))) {
				in.transferTo(out);
			}
		}
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static void Log(String text) {
		BA.LogInfo(text);
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	/** The number with "," between each three digits, at least minimumIntegers digits and at most maximumFractions decimals. */
	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat format = java.text.NumberFormat.getInstance(BA.cul);
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		return format.format(number);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Shows the message box; unlike B4A's, the code after it runs at once. */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		anywheresoftware.b4a.Msgbox.close(anywheresoftware.b4a.Msgbox.msgbox);
		anywheresoftware.b4a.Msgbox.msgbox = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		anywheresoftware.b4a.Msgbox.progressDialog = ProgressDialog.show(ba.context, "", text, true, cancelable);
	}

	public static void ProgressDialogHide() {
		anywheresoftware.b4a.Msgbox.progressDialog = anywheresoftware.b4a.Msgbox.close(anywheresoftware.b4a.Msgbox.progressDialog);
	}

	/** Starts an Intent, or the activity module given by its class. */
	public static void StartActivity(BA ba, Object activity) {
		// A module name given as a String throws a ClassCastException in this stub, while B4A's
		// StartActivity also takes the module's name.
		ba.context.startActivity(activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity));
	}
}
