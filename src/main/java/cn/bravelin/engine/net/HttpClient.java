/*
 * Starts a new thread for each request, running a RequestTask on it. send returns at once, and the
 * answer reaches the listener later on the UI thread.
 */
package cn.bravelin.engine.net;

import org.json.JSONObject;

/**
 * Posts JSON to the game's server off the UI thread and answers on the UI thread: the reply's
 * "status" (0 is success), the HTTP code when it is not 200, 500 for an unreadable reply and -1
 * when the server cannot be reached.
 */
public class HttpClient {
	public static final int NO_CONNECTION = -1;

	public static void send(final String url, final JSONObject params, final ResponseListener listener) {
		new Thread(new RequestTask(url, params, listener)).start();
	}
}
