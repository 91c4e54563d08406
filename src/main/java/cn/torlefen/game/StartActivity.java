/*
 * Entry activity that starts Main in a new task and finishes at once, so it does not stay on the
 * back stack.
 */
package cn.torlefen.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 入口活动
 */
public class StartActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle bundle){
		super.onCreate(bundle);
		Intent intent = new Intent(StartActivity.this,Main.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
	}
}
