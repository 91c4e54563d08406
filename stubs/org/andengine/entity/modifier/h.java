// Plain stand-in for the engine's DelayModifier (no rendering), written for this project.
package org.andengine.entity.modifier;

public class h extends BaseModifier {
	public h(float dur) {
		this(dur, null);
	}

	public h(float dur, q listener) {
		super(dur, 0, 0, null, listener);
	}
}
