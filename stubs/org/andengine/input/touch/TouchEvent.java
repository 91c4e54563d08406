// Plain stand-in for the engine's TouchEvent (no rendering), written for this project.
package org.andengine.input.touch;

public class TouchEvent {
	final int action, pointerId;
	final float x, y;
	final long time;

	public TouchEvent(int action, float x, float y, int pointerId, long time) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.pointerId = pointerId;
		this.time = time;
	}

	public float getX() { return x; }
	public float getY() { return y; }
	public int getPointerID() { return pointerId; }
	public long getEventTime() { return time; }
}
