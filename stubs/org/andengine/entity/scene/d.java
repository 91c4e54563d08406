// Plain stand-in for the engine's ITouchArea (no rendering), written for this project.
package org.andengine.entity.scene;

public interface d {
	boolean a(float x, float y);
	boolean a(org.andengine.input.touch.a event, float x, float y);
}
