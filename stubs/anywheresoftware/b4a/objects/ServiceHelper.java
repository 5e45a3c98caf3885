// Stand-in for the B4A runtime's ServiceHelper: this project has no Starter service to wait for.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** True: no Starter service runs first, so the activity goes on with its own start. */
		public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean isActivity) {
			return true;
		}
	}
}
