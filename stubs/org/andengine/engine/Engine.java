// Plain stand-in for the engine's Engine (no rendering), written for this project:
// a Handler on the main Looper runs a frame about every 16 ms (touches, update handlers, scene).
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;

public class Engine implements Runnable {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<IUpdateHandler> handlers = new ArrayList<>();
	private final List<org.andengine.input.touch.a> touches = new ArrayList<>();
	private Scene scene;
	private boolean running;
	private long last;

	public void a(IUpdateHandler h) { handlers.add(h); }
	public void setScene(Scene s) { scene = s; }
	public Scene getScene() { return scene; }

	/** Queues a touch for the next frame. */
	public void queueTouch(org.andengine.input.touch.a ev) { touches.add(ev); }

	/**
	 * Frames run on the main Looper through a Handler every 16 ms, and nothing is drawn;
	 * AndEngine's Engine updates on its own UpdateThread and renders.
	 */
	public void start() {
		if (running) return;
		running = true;
		last = SystemClock.uptimeMillis();
		handler.postDelayed(this, 16);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	public void run() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - last) / 1000f;
		last = now;
		List<org.andengine.input.touch.a> evs = new ArrayList<>(touches);
		touches.clear();
		for (org.andengine.input.touch.a ev : evs)
			if (scene != null) scene.onSceneTouchEvent(ev);
		for (IUpdateHandler h : new ArrayList<>(handlers)) h.onUpdate(dt);
		if (scene != null) scene.tick(dt);
		if (running) {
			handler.removeCallbacks(this);
			handler.postDelayed(this, 16);
		}
	}
}
