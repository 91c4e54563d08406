/*
 * Sends params as UTF-8 JSON and turns the outcome into one status code. For every JSON or I/O
 * failure it catches, it still posts exactly one ReplyTask to the main looper, so the listener
 * hears back once.
 */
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
 * HttpClient's request, run off the UI thread; its reply goes back to the UI thread as a ReplyTask.
 */
class RequestTask implements Runnable {
	final String url;
	final JSONObject params;
	final ResponseListener listener;

	RequestTask(String url, JSONObject params, ResponseListener listener) {
		this.url = url;
		this.params = params;
		this.listener = listener;
	}

	@Override
	public void run() {
		int status;
		JSONObject data = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Both timeouts are in milliseconds, 5 s to connect and 10 s to read. A timeout is an
			// IOException, so it is reported as NO_CONNECTION.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			// Turning on output lets the connection send a request body, and HttpURLConnection
			// then sends the request as POST.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(params.toString().getBytes("UTF-8"));
			}
			// Any code other than 200 is passed on unchanged as the status, with data left null; a
			// 404, for example, reaches the listener as 404.
			status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				try (InputStream in = connection.getInputStream()) {
					data = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
				}
				// The reply's own status replaces the 200. A reply without an integer "status"
				// throws JSONException and becomes 500, while data stays set to the parsed object.
				status = data.getInt("status");
			}
		} catch (JSONException e) {
			status = HttpURLConnection.HTTP_INTERNAL_ERROR;
		} catch (IOException e) {
			status = HttpClient.NO_CONNECTION;
		}
		new Handler(Looper.getMainLooper()).post(new ReplyTask(listener, status, data));
	}
}
