// Plain stand-in for the outside SDK (billing, share, analytics, notices), written for this project.
// Billing answers unpaid (1) unless a test calls setBillingResult.
package com.pelvenex.sdk;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class CeltAgent {
	public static final int SHARE_QQ_ZONE = 1;
	private static final CeltAgent INSTANCE = new CeltAgent();
	public final List<String> events = new ArrayList<>();
	public CeltListener listener;
	public JSONObject notification;
	public int notificationSeconds;
	public String sharedText;
	private int billingResult = 1;

	public static CeltAgent getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, CeltListener l) {
		listener = l;
		billingResult = 1;
		l.onInitFinish(0);
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onExit() {
	}

	public void setNotification(JSONObject json, int seconds) {
		notification = json;
		notificationSeconds = seconds;
	}

	public boolean isMusicEnabled() {
		return true;
	}

	public void onShare(int type, String title, String text, int x) {
		sharedText = text;
		if (listener != null) listener.onShareResult(0);
	}

	public void onEvent(String id) {
		events.add(id);
	}

	public void onBegin(String id) {
		events.add("begin:" + id);
	}

	public void onUse(String id, int value) {
		events.add("use:" + id + ":" + value);
	}

	public void setInfo(String id, JSONObject info) {
		events.add("info:" + id + ":" + info);
	}

	public void setBillingResult(int code) {
		billingResult = code;
	}

	public void order(int payId, int x) {
		if (listener != null) listener.onBillingFinish(billingResult);
	}

	public boolean needPrompt(int payId) {
		return true;
	}
}
