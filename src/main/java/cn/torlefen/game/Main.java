/*
 * Game activity that sets engine flags, builds options for a 640×1136 portrait camera and shows
 * LoadingScene while StartLoader starts ResourceLoadTask. When loading ends, createScene loads
 * locale text, picks text replacers by PAY_TYPE, creates DataCenter and GameScene and makes that
 * scene current. Back goes first to GameScene, then to a two-press exit. onDestroy clears the
 * shared managers and ends the process.
 */
package cn.torlefen.game;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.torlefen.c2.constant.PayConfig;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.LifecycleManager;
import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.TouchButton;
import cn.bravelin.engine.utils.LocaleUtils;
import cn.bravelin.engine.utils.Logger;

import com.pelvenex.sdk.CeltAgent;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 游戏活动
 */
public class Main extends SimpleBaseGameActivity {
	private LoadingScene loadingScene;
	private GameScene gameScene;
    private long lastBackPressTime = 0;

	@Override
	protected void onCreate(Bundle arg0) {
		EngineManager.debugMode = false;
		EngineManager.releaseMode = true;
		EngineManager.loggingEnabled = true;
		// debugMode is set to false just above, so the else branch runs and releaseMode stays
		// true.
		if (EngineManager.debugMode) {
			EngineManager.releaseMode = false;
			EngineManager.serverUrl = "http://192.168.31.182:12201";
		} else {
			EngineManager.releaseMode = true;
			EngineManager.serverUrl = "http://game-server.example:12201";
		}
		// The flags are set before super.onCreate because AndEngine's base activity builds the
		// engine from there through onCreateEngineOptions.
		super.onCreate(arg0);
		CeltAgent.getInstance().init(this, new CeltListener2());
	}

	@Override
	protected void onCreateResources() {
		// Clears the static manager state before SharedObject and AssetRegistry.activity are set
		// for this instance.
		releaseResources();
		SharedObject.init(this);
		// LoadingScene and GameScene both read AssetRegistry.activity, so it must be set before
		// onCreateScene runs.
		AssetRegistry.activity = this;
	}

	@Override
	protected Scene onCreateScene() {
		loadingScene = new LoadingScene();
		// AsyncTask.execute must be called on the UI thread. The loading scene is returned at
		// once, and createScene replaces it later from onPostExecute.
		runOnUiThread(new StartLoader(Main.this));
		return loadingScene;
	}

	/**
	 * Runs on the UI thread after ResourceLoadTask has finished loading, so locale.json and the
	 * other assets are requested only after that load.
	 */
	protected Scene createScene() {
		try {
			LocaleUtils.load((JSONArray) AssetRegistry.get("game123/locale.json"));
			// PAY_TYPE 201 and 302 map GRAY to WHITE, and 203 maps GRAY to RELEASE2. Any other
			// value registers no replacer.
			switch (PayConfig.getInt("PAY_TYPE")) {
			case 201:
			case 302:
				LocaleUtils.registerReplacer("GRAY", "WHITE");
				break;
			case 203:
				LocaleUtils.registerReplacer("GRAY","RELEASE2");
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			// A JSON error is only logged, and setup goes on without the locale replacers.
			Logger.log("Main::onCreateScene>>" + e);
		}

		// 默认点击音效
		TouchButton.pendingKey = "game123/sound/click.mp3";
		DataCenter.instance = new DataCenter();
		gameScene = new GameScene();
		// The scene is made current before addLayers, so the layers are built while it is already
		// set on EngineManager.
		EngineManager.getInstance().setScene(gameScene);
		gameScene.addLayers();
		loadingScene = null;
		return gameScene;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		final org.andengine.engine.camera.b camera = new org.andengine.engine.camera.b(0, 0, Theme.WIDTH, Theme.HEIGHT);
	    // 创建引擎
		final EngineOptions mEngineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_SENSOR,
				new org.andengine.engine.options.resolutionpolicy.e( Theme.WIDTH,Theme.HEIGHT),
				camera);
		// 设置常亮。
		mEngineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		mEngineOptions.d().b(true);
		mEngineOptions.d().a(true);
		//----------------初始化相关参数----------------------
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Passes the device's real pixel size together with the fixed 640×1136 design size.
		EngineManager.getInstance().setScreenSize(metrics.widthPixels,metrics.heightPixels,Theme.WIDTH, Theme.HEIGHT);

		return mEngineOptions;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.log("onKeyDown:" + keyCode);
		// gameScene is only set once loading ends; during loading Back goes straight to the
		// double-press exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The time is read before GameScene gets the key, so the two-second window is measured
			// from the press itself.
			long currentTime = System.currentTimeMillis();
			// 先让GameScene处理返回键事件
			if (gameScene != null && !gameScene.dispatchKeyEvent(keyCode, event)) {
				// GameScene已处理，不再进行默认处理
				return false;
			}
			// 处理双击退出逻辑
			if (currentTime - lastBackPressTime < 2000) {
				// 两秒内连续点击，执行默认的退出操作
				return super.onKeyDown(keyCode, event);
			} else {
				// 第一次点击
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				// Example: a second Back 1500 ms after this one reaches super.onKeyDown and exits,
				// while one after 2500 ms shows the toast again and resets this time.
				lastBackPressTime = currentTime;
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void e() {
		LifecycleManager.getInstance().pause();
		super.e();
	}

	@Override
	public void f() {
		LifecycleManager.getInstance().resume();
		super.f();
	}

	@Override
	protected void onResume() {
		CeltAgent.getInstance().onResume(this);
		super.onResume();
	}
	@Override
	protected void onPause() {
		CeltAgent.getInstance().onPause(this);
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		CeltAgent.getInstance().onExit();
		releaseResources();
		super.onDestroy();
		// Ends the process after cleanup, so static fields such as DataCenter.instance and
		// AssetRegistry.activity start empty on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private void releaseResources() {
		NotificationCenter.clear();
		LifecycleManager.getInstance().release();
		EngineManager.getInstance().release();
	}
}
