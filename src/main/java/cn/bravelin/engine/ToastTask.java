/*
 * Carries an activity and a message so that a short toast can be shown on the UI thread from
 * whatever thread posts the task there.
 */
package cn.bravelin.engine;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short toast; EngineManager.showToast runs it on the UI thread.
 */
class ToastTask implements Runnable {
	final Activity activity;
	final String message;

	ToastTask(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
