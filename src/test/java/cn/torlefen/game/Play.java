/*
 * Supplies the shared harness for the Robolectric game tests. It provides a lazily started
 * GameServer on loopback, activity launch and restart, access to the current window and promo
 * layer, time stepping, and touch input scaled to the real view. Time only moves when frames or
 * until idles the main Looper in 16 ms steps, so every tap and wait ends by stepping frames. The
 * server and the SERVER_URL property are static and outlive each test instance.
 */
package cn.torlefen.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.ui.TextLabel;
import cn.bravelin.engine.utils.PositionUtil;
import cn.torlefen.c2.layer.BaseWindow;
import cn.torlefen.c2.layer.GameSceneManager;
import cn.torlefen.c2.layer.WinStartLayer;

import gameserver.GameServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: plays the game as the player does, from the launcher to the start window, with the
 * stand-in server on loopback; frames move on as the main Looper idles.
 */
public class Play {
	/**
	 * One server for the whole JVM, started on the first serverUrl call and reused by every later
	 * test.
	 */
	public static GameServer server;
	public ActivityController<Main> controller;
	public Main main;

	public static String serverUrl() {
		// Port 0 lets the server pick a free port, which port() then reports.
		if (server == null)
			server = GameServer.start(0);
		return "http://127.0.0.1:" + server.port();
	}

	public static Play start() {
		// These properties are set before launch, so the activities built there see the local
		// server and a DEFAULT_DOUBLE_RATIO of 10000.
		System.setProperty("SERVER_URL", serverUrl());
		System.setProperty("DEFAULT_DOUBLE_RATIO", "10000");
		return launch();
	}

	/** Launches StartActivity, follows it to Main and waits for the start window. */
	public static Play launch() {
		Play play = new Play();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		play.controller = Robolectric.buildActivity(Main.class, shadowOf(start).getNextStartedActivity()).setup();
		play.main = play.controller.get();
		play.until(() -> play.window() instanceof WinStartLayer);
		return play;
	}

	/** Pauses this game, as when the player leaves it, and launches the game anew. */
	public Play restart() {
		controller.pause();
		return launch();
	}

	public GameSceneManager manager() {
		// The GameSceneManager is child 0 of the engine's scene manager. This returns null while
		// the engine has no scene manager yet, as during loading.
		return EngineManager.getInstance().getSceneManager() == null ? null
				: (GameSceneManager) EngineManager.getInstance().getSceneManager().getChild(0);
	}

	public BaseWindow window() {
		return manager() == null ? null : manager().currentLayer;
	}

	public void frames(int millis) {
		// Steps in 16 ms idles and rounds up: frames(48) runs three steps, and frames(20) runs
		// two.
		for (int i = 0; i < millis; i += 16)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/** Moves frames on, giving background work time, until the condition holds. */
	public void until(BooleanSupplier condition) {
		// Allows at most 600 rounds of one frame plus a short real sleep, so background threads
		// such as network replies can finish. That is about 9.6 s of Looper time before the test
		// fails.
		for (int i = 0; i < 600; i++) {
			if (condition.getAsBoolean())
				return;
			frames(16);
			SystemClock.sleep(0);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("condition not reached");
	}

	public KeyHandler find(String name) {
		// The promo layer is searched first, so a dialog's button wins over a node of the same
		// name in the window beneath.
		KeyHandler found = manager().promoLayer == null ? null : manager().promoLayer.findChild(name);
		return found != null ? found : window().findChild(name);
	}

	public String text(String name) {
		return ((TextLabel) find(name)).getText();
	}

	/** Touches the screen at a point of the 640x1136 game screen. */
	public void touch(int action, float x, float y) {
		View view = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		// Maps from the 640x1136 game screen to the view: on a 1280-wide view, x 320 becomes 640.
		// A zero-width view leaves both coordinates as given.
		float scale = view.getWidth() > 0 ? view.getWidth() / 640f : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * scale, y * (view.getWidth() > 0 ? view.getHeight() / 1136f : 1), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps the centre of a node and lets the next frames run. */
	public void tap(String name) {
		KeyHandler node = find(name);
		// Absolute position plus the bounds centre gives the node's centre in game-screen
		// coordinates.
		float x = PositionUtil.getAbsolutePosition(node).x + node.bounds.getCenterX();
		float y = PositionUtil.getAbsolutePosition(node).y + node.bounds.getCenterY();
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(48);
	}

	/** Posts a request straight to the stand-in server. */
	public static JSONObject ask(String path, JSONObject body) throws Exception {
		// Writes the body as UTF-8 and parses the whole reply as JSON. An error status makes
		// getInputStream throw, which fails the calling test.
		HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl() + path).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		try (InputStream in = connection.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		}
	}
}
