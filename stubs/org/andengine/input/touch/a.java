// Plain stand-in for the engine's TouchEvent under its short name (no rendering), written for this project.
package org.andengine.input.touch;

public class a extends TouchEvent {
	public a(int action, float x, float y, int pointerId, long time) {
		super(action, x, y, pointerId, time);
	}

	/** MotionEvent.ACTION_* value. */
	public int e() { return action; }
}
