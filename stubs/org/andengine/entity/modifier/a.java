// Plain stand-in for the engine's AlphaModifier (no rendering), written for this project.
package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

public class a extends BaseModifier {
	public a(float dur, float from, float to) {
		this(dur, from, to, null);
	}

	public a(float dur, float from, float to, IEaseFunction ease) {
		super(dur, from, to, ease, null);
	}

	void set(c e, float v) { e.e(v); }
}
