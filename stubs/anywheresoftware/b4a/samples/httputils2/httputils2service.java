// Stand-in for the B4A HttpUtils2 library's service: runs a job's GET off the main thread, then ends it on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httputils2service {
	public static void _submitjob(final httpjob _job, final String _link) {
		new Thread(new Runnable() {
			public void run() {
				String response = "", error = "";
				boolean success = false;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(_link).openConnection();
					connection.setConnectTimeout(30000);
					connection.setReadTimeout(30000);
					if (connection.getResponseCode() / 100 != 2)
						throw new IOException(connection.getResponseCode() + " " + connection.getResponseMessage());
					try (InputStream in = connection.getInputStream()) {
						response = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					}
					success = true;
				} catch (Exception e) {
					error = e.toString();
				}
				final String finalResponse = response, finalError = error;
				final boolean finalSuccess = success;
				BA.handler.post(new Runnable() {
					public void run() {
						_job._response = finalResponse;
						_job._errormessage = finalError;
						_job._success = finalSuccess;
						_job.ba.raiseEvent2(_job, true, "jobdone", false, _job);
					}
				});
			}
		}).start();
	}
}
