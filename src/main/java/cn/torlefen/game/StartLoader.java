/*
 * Runnable that Main posts to the UI thread. It passes itself to ResourceLoadTask so the task can
 * reach Main, then runs it with one unused empty parameter.
 */
package cn.torlefen.game;

import android.os.AsyncTask;

class StartLoader implements Runnable{
	Main outerActivity;
	StartLoader(Main activity){
		outerActivity=activity;
	}
	@Override
	public void run() {
		AsyncTask<String, Void, String> task = new ResourceLoadTask(this);
		String[] params = new String[] { "" };
		task.execute(params);
	}
}
