/*
 * Game scene that gets its two layers from addLayers after it is built, and passes key presses
 * through dispatchKeyEvent to entries of E from last to first. Main calls dispatchKeyEvent for
 * Back before its own double-press exit, and reads a false result as "already handled".
 */
package cn.torlefen.game;

import android.view.KeyEvent;

import cn.torlefen.c2.layer.FloatTextLayer;
import cn.torlefen.c2.layer.GameSceneManager;
import cn.torlefen.c2.vo.Point;

import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.utils.Logger;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.util.color.Color;

/**
 * 描述：主场景类（游戏场景）
 */
public class GameScene extends Scene {

	public GameScene() {
		au();

	}

	/**
	 * Builds a GameSceneManager and then a FloatTextLayer and passes each to a(); Main calls this
	 * only after the scene is set on EngineManager.
	 */
	public void addLayers() {
		GameSceneManager gameSceneManager = new GameSceneManager();
		a(gameSceneManager);
		FloatTextLayer floatTextLayer=new FloatTextLayer();
		a(floatTextLayer);

	}

	private void clearDebugLayer() {
	}

	/**
	 * 添加基准线
	 */
	private void addDebugLine() {
		Point startPoint = new Point(100, 100);
		Point endPoint = new Point(300, 300);
		Logger.log(startPoint.x + "_" + startPoint.y + "_" + endPoint.x + "_"
				+ endPoint.y);
		Line line = new Line(
				startPoint.x, startPoint.y, endPoint.x, endPoint.y, 4,
				AssetRegistry.activity.p());

		line.a(Color.s);
		a(line);

	};
	/**
	 * 分发按键事件到Layer
	 */
	public boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
		// When E is null, no entry can handle the key, so true tells the caller to go on with its
		// own handling.
		if (E == null) return true;

		// 从顶层Layer开始向下分发
		for (int i = E.size() - 1; i >= 0; i--) {
			org.andengine.entity.c child = E.get(i);
			if (child instanceof KeyHandler) {
				KeyHandler handler = (KeyHandler) child;
				if (!handler.onKeyDown(keyCode, event)) {
					return false;
				}
			}
		}
		return true;
	}
}
