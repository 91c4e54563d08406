/*
 * Engine-wide flags, plus a singleton that is created on first use and remembers the current scene
 * and the screen and camera sizes. The activity is not stored here: it is read from AssetRegistry
 * on every call. getSceneManager returns null until setScene has run, and it returns null again
 * after release.
 */
package cn.bravelin.engine;

import cn.bravelin.engine.asset.AssetRegistry;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Engine-wide switches, plus the running activity and the scene its windows and buttons register
 * their touch areas on.
 */
public class EngineManager {
	public static boolean debugMode;
	public static boolean releaseMode;
	public static boolean loggingEnabled;
	public static String serverUrl;
	/**
	 * PayHelper bills only while this is true; it is final because false would grant purchases
	 * without billing.
	 */
	public static final boolean enabled = true;
	public static final String FONT_PATH = "game123/fonts/";
	/**
	 * Kept true, so the promo dialog's debug shortcut that grants without paying never runs.
	 */
	public static final boolean SHOW_PAY_DIALOG = true;

	private static EngineManager instance;
	private Scene scene;
	private int screenWidth, screenHeight, cameraWidth, cameraHeight;

	/**
	 * Creates the instance on the first call, and every later call returns that same object, so
	 * all callers share its scene and sizes.
	 */
	public static EngineManager getInstance() {
		if (instance == null)
			instance = new EngineManager();
		return instance;
	}

	public BaseGameActivity getActivity() {
		return AssetRegistry.activity;
	}

	/**
	 * Puts the scene on the engine; it must be called on the UI thread, where the engine ticks.
	 */
	public void setScene(Scene scene) {
		this.scene = scene;
		getActivity().l().setScene(scene);
	}

	public Scene getSceneManager() {
		return scene;
	}

	public void setScreenSize(int screenWidth, int screenHeight, int cameraWidth, int cameraHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.cameraWidth = cameraWidth;
		this.cameraHeight = cameraHeight;
	}

	/**
	 * A toast must be shown on the UI thread, so the message is wrapped in a ToastTask and posted
	 * there. This call returns before the toast appears and may be made from any thread.
	 */
	public void showToast(final String message) {
		final BaseGameActivity activity = getActivity();
		activity.runOnUiThread(new ToastTask(activity, message));
	}

	/**
	 * Only the scene reference is dropped; the sizes set earlier stay, and the activity is still
	 * read from AssetRegistry.
	 */
	public void release() {
		scene = null;
	}
}
