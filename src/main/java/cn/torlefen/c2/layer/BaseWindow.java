/*
 * A window layer with a 640x1136 background that registers itself with the engine's scene manager
 * while it is alive. The constructor registers the window, and a() unregisters it before
 * SceneLayer's teardown runs. Hit-testing is delegated to the background, and the touch handler
 * returns true for every event. A key press only raises backPressed, which subclasses poll in
 * their update pass.
 */
package cn.torlefen.c2.layer;

import android.view.KeyEvent;
import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.utils.Logger;

public class BaseWindow extends SceneLayer implements org.andengine.entity.scene.d {
	public org.andengine.entity.primitive.d background;
	protected boolean backPressed;

	public BaseWindow() {
		// The size matches the 640x1136 layout; callers such as GameSceneManager attach this
		// background separately, just before the window itself.
		background = new org.andengine.entity.primitive.d(0, 0, 640, 1136, AssetRegistry.activity.p());
		background.e(1f);
		background.a(game.style.bg);
		EngineManager.getInstance().getSceneManager().a((org.andengine.entity.scene.d) this);
		Logger.log("BaseWindow>>registerTouchArea");
	}
	
	@Override
	public void a() {
		// The window is unregistered before super.a(), so the scene manager drops it before
		// SceneLayer clears game and the listeners.
		EngineManager.getInstance().getSceneManager().b((org.andengine.entity.scene.d) this);
		super.a();
	}

	@Override
	public boolean a(float pX, float pY) {
		Logger.log("contains" + background.a(pX, pY));
		// WinGameLayer overrides this and accepts every point.
		return background.a(pX, pY);
	}

	@Override
	public boolean a(org.andengine.input.touch.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		Logger.log("BaseWindow>>2");
		return true;
	}
	
	/**
	 * Called by GameSceneManager once the window is attached and showing.
	 */
	public void onShow() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false, so the key event is not reported as handled; RankLayer reads and resets
		// the flag in its update pass.
		backPressed = true;
		return false;
	}
}
