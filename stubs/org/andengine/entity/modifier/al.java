// Plain stand-in for the engine's SequenceEntityModifier (no rendering), written for this project.
package org.andengine.entity.modifier;

import org.andengine.entity.c;

public class al extends BaseModifier {
	private final p[] mods;
	private int k;

	public al(p... mods) {
		super(0, 0, 0, null, null);
		this.mods = mods;
	}

	public void d() {
		super.d();
		k = 0;
		for (p m : mods) m.d();
	}

	float run(float dt, c e) {
		for (; k < mods.length; k++)
			if ((dt = mods[k].step(dt, e)) < 0) return dt;
		return dt;
	}
}
