/*
 * Main play screen. After the WinGame layout loads, it restarts the game, and while gameEnded is
 * false each update runs game.update, copies the ball and player positions into the sprites, and
 * refreshes the score texts. A touch with action 0 calls game.launch. Messages 205 and 206 reach
 * sendMessage and spawn an explosion ring with a sound. After 205, DeathEndListener sets
 * reliveReady, and the next update either ends the game or shows a relive promo whose answer
 * returns as 50002. Ids 60001, 60002, 2001 and 2002 drive the mission banner and gameEnded.
 */
package cn.torlefen.c2.layer;

import cn.torlefen.c2.constant.PayConfig;
import cn.torlefen.game.PayHelper;
import cn.torlefen.game.UiHelper;
import cn.torlefen.game.GameMessageListener;
import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.LifecycleManager;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.ui.ParticleConfig;
import cn.bravelin.engine.ui.TextLabel;
import cn.bravelin.engine.utils.Logger;

import org.andengine.entity.modifier.al;
import org.andengine.entity.modifier.y;

public class WinGameLayer extends BaseWindow implements GameMessageListener, org.andengine.entity.scene.d {
	TextLabel tipText;
	private KeyHandler bgSprite, meSprite, targetSprite, missionSprite;
	private ParticleConfig explodeRing;

	public WinGameLayer() {
		// Set before loadLayout, so game messages reach sendMessage from the start.
		game.setMessageListener(this);
		loadLayout("game123/ui.json", "WinGame");
		// The BaseWindow constructor already registered this object; this second registration is
		// matched by the unregister in a() plus the one in BaseWindow.a().
		EngineManager.getInstance().getSceneManager().a((org.andengine.entity.scene.d) this);
	}

	@Override
	public void onLayoutLoaded() {
		super.onLayoutLoaded();
		
		game.restart();

		meSprite = findChild("spMe");
		targetSprite = findChild("spTarget");
		bgSprite = findChild("spBg");
		
		UiHelper.updateDot(meSprite, game.style.id);
		UiHelper.updateDot(targetSprite, game.style.id);

		missionSprite = findChild("spMission");
		UiHelper.showMission(missionSprite, game.user.currentMission);
		
		// Kept as a field so that ClearTipListener and the 60002 handler can clear it.
		tipText = ((TextLabel) findChild("txtTip"));
		tipText.setText("点击屏幕射中目标得分");
		
		// All six ids go through listen, so SceneLayer.a() removes them.
		listen(50002);
		listen(3002);
		listen(60002);
		listen(60001);
		listen(2002);
		listen(2001);
		
		layoutTarget();
	}

	private void layoutTarget() {
		UiHelper.updateDot(meSprite, game.style.id);
		UiHelper.updateDot(targetSprite, game.style.id);

		// Uses the same call and style field as BaseWindow's constructor.
		background.a(game.style.bg);
	}

	@Override
	public void a() {
		EngineManager.getInstance().getSceneManager().b((org.andengine.entity.scene.d) this);
		super.a();
	}

	/**
	 * Set by DeathEndListener and consumed once by the next update pass.
	 */
	boolean reliveReady;
	/**
	 * While true, update skips game.update, the sprite refresh and the relive check.
	 */
	private boolean gameEnded;
	@Override
	public void onNotification(int index, Object data) {
		super.onNotification(index, data);

		switch (index) {
		case 2001:
			gameEnded = false;
			break;
		case 2002:
			gameEnded = true;
			break;
		case 50002:
			// answer to the relive offer
			boolean result = (Boolean) data;
			if (result) {
				game.revive();
			} else {
				// A refusal ends the run and sends 1002, so GameSceneManager replaces this layer.
				game.onGameOver();
				NotificationCenter.send(1002);
			}
			break;
		case 60001:
			UiHelper.showMission(missionSprite, game.user.currentMission);
			missionSprite.ab();
			// Three steps built from 1200 to 970, h(3f), then 970 to 1200; 60002 runs only the
			// 970-to-1200 step.
			missionSprite.a(new al(
					new y(.3f, 1200, 970),
					new org.andengine.entity.modifier.h(3f),
					new y(.3f, 970, 1200)));
			break;
		case 60002:
			missionSprite.a(new y(.5f, 970, 1200));
			tipText.setText("");
			break;
		}
	}


	@Override
	public void sendMessage(int what, Object obj) {
		Logger.log("---------handleMessage:" + what);
		switch (what) {
		case 205:
			// Reset so that only this death's DeathEndListener raises it again.
			reliveReady = false;
			a(new org.andengine.entity.modifier.h(1f, 
					new DeathEndListener(this)));
			meSprite.c(false);
			showExplodeRing(game.playerPos.x, game.playerPos.y, game.style.me);

			LifecycleManager.getInstance().playSound("game123/sound/death.mp3");
			break;
		case 206:
			// Uses the ball's start point and the target color; 206 needs obj to be an Integer,
			// and 2 adds the perfect-hit tip and its own sound.
			showExplodeRing(game.ball.start.x, game.ball.start.y, game.style.target);
			if ((Integer) obj == 2) {
				showPerfectHit();
				LifecycleManager.getInstance().playSound("game123/sound/boom_perfect.mp3");
			} else {
				LifecycleManager.getInstance().playSound("game123/sound/boom.mp3");
			}
			break;
		}
	}
	
	private void showExplodeRing(float x, float y, org.andengine.util.color.a color) {
		// The previous ring's a() is called before the field is replaced, so the field only ever
		// tracks the latest ring.
		if (explodeRing != null) {
			explodeRing.a();
			explodeRing = null;
		}
		ParticleConfig ring = new ParticleConfig(x, y, "explodeRing", 0);
		ring.a(color);
		ring.setAutoPlay(true);
		a(ring);
		explodeRing = ring;
	}

	@Override
	public boolean a(float pX, float pY) {
		// Accepts every point, unlike BaseWindow's background test, so touches anywhere reach the
		// handler below.
		return true;
	}

	@Override
	public boolean a(org.andengine.input.touch.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only e() == 0 launches; every other action is logged and still returns true.
		switch (pSceneTouchEvent.e()) {
		case 0:
			game.launch();
			break;
		}
		Logger.log("onAreaTouched" + pSceneTouchEvent.e());
		return true;
	}

	@Override
	protected void a(float delta) {
		super.a(delta);
		if (!gameEnded) {
			// The value is (w() - 50 * delta) % 266, and Java's remainder keeps the sign: w() 10
			// with delta 0.5 gives -15, and -270 wraps to -4.
			bgSprite.g((bgSprite.w() - 50f * delta) % 266);
			game.update(delta);
			// Phase 36 leaves the sprites and texts untouched; every other phase refreshes them.
			switch (game.phase) {
			case 36:
				break;
			default:
				targetSprite.c(true);
				targetSprite.f(game.ball.start.x);
				targetSprite.g(game.ball.start.y);

				meSprite.c(true);
				meSprite.f(game.playerPos.x);
				meSprite.g(game.playerPos.y);
				
				setText("txtScore", "" + game.result.getScore());
				setText("txtScoreDesc1",
					game.style.name + " " + game.style.score + "分/击");
				// hasFour takes priority over hasDouble when both are set.
				setText("txtScoreDesc2",
						game.user.hasFour ? "四倍得分" :
						game.user.hasDouble ? "双倍得分" :
							"单倍得分");

				break;
			}

			if (true == reliveReady) {
				// Once reliveTimes reaches MAX_TIMES_OF_PAY_RELIVE, the game ends with no promo.
				if (game.result.reliveTimes >= PayConfig.getInt("MAX_TIMES_OF_PAY_RELIVE")) {
					game.onGameOver();
					NotificationCenter.send(1002);
				} else {
					Logger.log("WHEN END:" + game.result.reliveTimes + "_" + PayConfig.getInt("FREQUENCY_TRUE_RELIVE"));
					// Promo 1 on every FREQUENCY_TRUE_RELIVE-th relive, otherwise 5: with
					// frequency 3, reliveTimes 2 gives (2 + 1) % 3 = 0, so 1, and reliveTimes 0
					// gives 5. The frequency must be non-zero.
					PayHelper.showPromo(
						((game.result.reliveTimes + 1) % PayConfig.getInt("FREQUENCY_TRUE_RELIVE")) == 0 ?
							1 :
							5, 0);
				}
				// Cleared so the check runs once per death.
				reliveReady = false;
			}
		}
	}

	void applyColor(KeyHandler target, org.andengine.util.color.a color) {
		((KeyHandler) target.j(0)).a(color);
		target.j(1).c(false);
	}

	void showPerfectHit() {
		// The text stays until the 0.3 modifier's ClearTipListener clears it.
		tipText.setText("完美命中\nx2");
		tipText.a(new org.andengine.entity.modifier.h(0.3f, new ClearTipListener(
				this)));
	}
}
