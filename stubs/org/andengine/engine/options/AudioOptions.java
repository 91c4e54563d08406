// Plain stand-in for the engine's AudioOptions (no rendering), written for this project.
package org.andengine.engine.options;

public class AudioOptions {
	public boolean sound, music;

	/** Needs sound. */
	public void b(boolean v) { sound = v; }

	/** Needs music. */
	public void a(boolean v) { music = v; }
}
