/*
 * ack is called once per request on the UI thread, with data being the parsed reply or null.
 */
package cn.bravelin.engine.net;

import org.json.JSONObject;

/**
 * Status 0 is success; a negative status means no connection, a positive one a server error.
 */
public interface ResponseListener {
	void ack(int status, JSONObject data);
}
