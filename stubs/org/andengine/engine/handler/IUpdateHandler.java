// Plain stand-in for the engine's IUpdateHandler (no rendering), written for this project.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float secondsElapsed);

	void reset();
}
