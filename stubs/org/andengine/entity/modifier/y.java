// Plain stand-in for the engine's MoveYModifier (no rendering), written for this project.
package org.andengine.entity.modifier;

import org.andengine.entity.c;

public class y extends BaseModifier {
	public y(float dur, float from, float to) {
		this(dur, from, to, null);
	}

	public y(float dur, float from, float to, q listener) {
		super(dur, from, to, null, listener);
	}

	void set(c e, float v) { e.g(v); }
}
