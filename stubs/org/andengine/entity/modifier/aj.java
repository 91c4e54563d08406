// Plain stand-in for the engine's ScaleAtModifier (no rendering), written for this project.
package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

public class aj extends BaseModifier {
	private final float cx, cy;

	public aj(float dur, float from, float to, float cx, float cy, IEaseFunction ease) {
		super(dur, from, to, ease, null);
		this.cx = cx;
		this.cy = cy;
	}

	void set(c e, float v) {
		((org.andengine.entity.a) e).setScaleCenter(cx, cy);
		e.setScale(v);
	}
}
