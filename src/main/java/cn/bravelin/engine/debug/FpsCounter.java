/*
 * Collects frame times as the engine calls onUpdate each frame; the fps figure changes only after
 * at least one second of frame time has built up.
 */
package cn.bravelin.engine.debug;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Engine update handler measuring frames: the last frame's time, the shortest and the longest in
 * milliseconds, and the frames per second over the last full second.
 */
public class FpsCounter implements IUpdateHandler {
	private float time, fps, min, max, elapsed;
	private int frames;

	@Override
	public void onUpdate(float secondsElapsed) {
		time = secondsElapsed * 1000;
		// Just after construction or reset, frames and fps are both zero, so the first frame sets
		// min instead of comparing it with 0. Without this, min would stay 0. Example: frames of
		// 16 ms then 20 ms give min 16.
		min = frames == 0 && fps == 0 ? time : Math.min(min, time);
		max = Math.max(max, time);
		frames++;
		elapsed += secondsElapsed;
		if (elapsed >= 1) {
			// Divides by the real summed time rather than by 1, because the window usually runs
			// past one second: 61 frames over 1.02 s give about 59.8.
			fps = frames / elapsed;
			frames = 0;
			elapsed = 0;
		}
	}

	@Override
	public void reset() {
		time = fps = min = max = elapsed = 0;
		frames = 0;
	}

	public float getTime() {
		return time;
	}

	public float getFps() {
		return fps;
	}

	public float getMin() {
		return min;
	}

	public float getMax() {
		return max;
	}
}
