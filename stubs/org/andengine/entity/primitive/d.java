// Plain stand-in for the engine's Rectangle (no rendering), written for this project.
package org.andengine.entity.primitive;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class d extends org.andengine.entity.a {
	private final float width, height;

	public d(float x, float y, float w, float h, VertexBufferObjectManager vbom) {
		super(x, y);
		width = w;
		height = h;
	}

	public float e() { return width; }
	public float g() { return height; }

	/** Whether a scene point lies inside, mapped through the parent chain. */
	public boolean a(float x, float y) {
		float[] pt = toLocal(x, y);
		return pt[0] >= 0 && pt[0] <= width && pt[1] >= 0 && pt[1] <= height;
	}
}
