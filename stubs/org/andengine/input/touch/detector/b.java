// Plain stand-in for the engine's ClickDetector (no rendering), written for this project:
// an UP or CANCEL of the pointer that went DOWN, within maxMs by event times, is a click.
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.a;

public class b {
	private final long maxMs;
	private final c listener;
	private int pointer = -1;
	private long downTime;

	public b(long maxMs, c listener) {
		this.maxMs = maxMs;
		this.listener = listener;
	}

	public boolean b(a ev) {
		switch (ev.e()) {
		case MotionEvent.ACTION_DOWN:
			pointer = ev.getPointerID();
			downTime = ev.getEventTime();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (ev.getPointerID() == pointer && ev.getEventTime() - downTime <= maxMs)
				listener.a(this, pointer, ev.getX(), ev.getY());
			pointer = -1;
		}
		return true;
	}
}
