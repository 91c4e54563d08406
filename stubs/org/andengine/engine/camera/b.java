// Plain stand-in for the engine's Camera (no rendering), written for this project.
package org.andengine.engine.camera;

public class b {
	private final float width, height;

	/**
	 * x and y are dropped here, while AndEngine's Camera keeps them as its minimum x and y.
	 */
	public b(float x, float y, float w, float h) {
		width = w;
		height = h;
	}

	public float getWidth() { return width; }
	public float getHeight() { return height; }
}
