// Plain stand-in for the engine's IClickDetectorListener (no rendering), written for this project.
package org.andengine.input.touch.detector;

public interface c {
	void a(b detector, int pointerId, float x, float y);
}
