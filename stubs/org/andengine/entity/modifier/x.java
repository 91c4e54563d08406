// Plain stand-in for the engine's MoveXModifier (no rendering), written for this project.
package org.andengine.entity.modifier;

import org.andengine.entity.c;

public class x extends BaseModifier {
	public x(float dur, float from, float to) {
		super(dur, from, to, null, null);
	}

	void set(c e, float v) { e.f(v); }
}
