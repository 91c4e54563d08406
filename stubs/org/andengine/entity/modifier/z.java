// Plain stand-in for the engine's ParallelEntityModifier (no rendering), written for this project.
package org.andengine.entity.modifier;

import org.andengine.entity.c;

public class z extends BaseModifier {
	private final p[] mods;

	public z(p... mods) {
		super(0, 0, 0, null, null);
		this.mods = mods;
	}

	public void d() {
		super.d();
		for (p m : mods) m.d();
	}

	float run(float dt, c e) {
		float left = dt;
		for (p m : mods) left = Math.min(left, m.step(dt, e));
		return left;
	}
}
