/*
 * Sends HTTP requests and returns the response body as a string. The public post methods each pass
 * fixed field names with their values to one form-encoding POST routine. Every method returns ""
 * on an IOException instead of throwing, so callers must handle an empty string.
 */
package app.cyratra.connection;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class JSONParser {

	private static final String TAG = "JSONParser";

	/**
	 * Plain GET with the connection's default settings.
	 */
	public static String getJsonFromUrl(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			return readResponse(conn);
		} catch (IOException e) {
			Log.e(TAG, "" + e);
			return "";
		}
	}

	public static String postLoginStatus(String url, String username, String password) {
		return post(url, "username", username, "password", password);
	}

	public static String postAuthKeyJsonFromUrl(String url, String uid, String authkey) {
		return post(url, "user_id", uid, "auth", authkey);
	}

	public static String postDeviceId(String url, String eventId, String eventName, String gcmId, String deviceId) {
		return post(url, "event_id", eventId, "event_name", eventName, "gcm_id", gcmId, "device_id", deviceId);
	}

	/**
	 * fields alternates names and values and must have an even length; an odd count throws
	 * ArrayIndexOutOfBoundsException. Only the values are URL-encoded.
	 */
	private static String post(String url, String... fields) {
		try {
			StringBuilder form = new StringBuilder();
			// For ("username", "a b", "password", null) the body becomes "username=a+b&password=":
			// a space encodes as '+', and a null value leaves the field empty.
			for (int i = 0; i < fields.length; i += 2) {
				if (i > 0) {
					form.append('&');
				}
				form.append(fields[i]).append('=');
				if (fields[i + 1] != null) {
					form.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream os = conn.getOutputStream();
			os.write(form.toString().getBytes("UTF-8"));
			os.close();
			return readResponse(conn);
		} catch (IOException e) {
			Log.e(TAG, "" + e);
			return "";
		}
	}

	/**
	 * Reads the body as UTF-8 lines and always disconnects, even on failure. HttpURLConnection
	 * throws from getInputStream for error statuses, and those end up as "" in the callers.
	 */
	private static String readResponse(HttpURLConnection conn) throws IOException {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line, the last included, is followed by '\n', so a one-line reply comes
				// back with a trailing newline.
				sb.append(line).append('\n');
			}
			reader.close();
			return sb.toString();
		} finally {
			conn.disconnect();
		}
	}
}
