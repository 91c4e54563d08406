/*
 * Carries a finished request's status and parsed reply into the listener call on the main thread.
 * data is null unless the server answered 200 with a body that parsed as JSON.
 */
package cn.bravelin.engine.net;

import org.json.JSONObject;

/**
 * Hands a request's status and reply to its listener on the UI thread.
 */
class ReplyTask implements Runnable {
	final ResponseListener listener;
	final int status;
	final JSONObject data;

	ReplyTask(ResponseListener listener, int status, JSONObject data) {
		this.listener = listener;
		this.status = status;
		this.data = data;
	}

	@Override
	public void run() {
		listener.ack(status, data);
	}
}
