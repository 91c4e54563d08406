// Plain stand-in for the engine's IModifier (no rendering), written for this project.
package org.andengine.util.modifier;

public interface i<T> {
	/** Resets to the start. */
	void d();
}
