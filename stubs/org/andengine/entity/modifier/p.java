// Plain stand-in for the engine's IEntityModifier (no rendering), written for this project.
package org.andengine.entity.modifier;

public interface p extends org.andengine.util.modifier.i<org.andengine.entity.c> {
	/** Advances by dt; returns the unused time once finished, a negative value while running. */
	float step(float dt, org.andengine.entity.c entity);
}
