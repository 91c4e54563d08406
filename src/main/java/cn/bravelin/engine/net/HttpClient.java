package cn.bravelin.engine.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts JSON to the game's server off the UI thread and answers on the UI thread: the reply's
 * "status" (0 is success), the HTTP code when it is not 200, 500 for an unreadable reply and -1
 * when the server cannot be reached.
 */
public class HttpClient {
	public static final int NO_CONNECTION = -1;

	public static void send(final String url, final JSONObject params, final ResponseListener listener) {
		new Thread(() -> {
			int status;
			JSONObject data = null;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(10000);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(params.toString().getBytes("UTF-8"));
				}
				status = connection.getResponseCode();
				if (status == HttpURLConnection.HTTP_OK) {
					try (InputStream in = connection.getInputStream()) {
						data = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
					}
					status = data.getInt("status");
				}
			} catch (JSONException e) {
				status = HttpURLConnection.HTTP_INTERNAL_ERROR;
			} catch (IOException e) {
				status = NO_CONNECTION;
			}
			final int code = status;
			final JSONObject reply = data;
			new Handler(Looper.getMainLooper()).post(() -> listener.ack(code, reply));
		}).start();
	}
}
