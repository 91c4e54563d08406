// Plain stand-in for the engine's timed from-to modifier base (no rendering), written for this project.
package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseModifier implements p {
	private final float dur, from, to;
	private final IEaseFunction ease;
	private final q listener;
	private float t;
	private boolean started, done;

	BaseModifier(float dur, float from, float to, IEaseFunction ease, q listener) {
		this.dur = dur;
		this.from = from;
		this.to = to;
		this.ease = ease;
		this.listener = listener;
	}

	public void d() {
		t = 0;
		started = done = false;
	}

	/**
	 * Returns the unused time (dt once already done), while AndEngine's modifiers return the
	 * seconds they consumed from onUpdate, and 0 once finished.
	 */
	public float step(float dt, c e) {
		if (done) return dt;
		if (!started) {
			started = true;
			if (listener != null) listener.b(this, e);
		}
		float left = run(dt, e);
		if (left >= 0) {
			done = true;
			if (listener != null) listener.a(this, e);
		}
		return left;
	}

	float run(float dt, c e) {
		float left = t + dt - dur;
		t = Math.min(dur, t + dt);
		float f = dur > 0 ? t / dur : 1;
		set(e, from + (to - from) * (ease == null ? f : ease.get(f)));
		return left;
	}

	void set(c e, float v) {
	}
}
