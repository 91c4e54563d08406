// Plain stand-in for the engine's Line (no rendering), written for this project.
package org.andengine.entity.primitive;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends org.andengine.entity.a {
	public Line(float x1, float y1, float x2, float y2, float width, VertexBufferObjectManager vbom) {
		// Only the first point is kept here; the end point and line width are dropped, while
		// AndEngine's Line keeps both.
		super(x1, y1);
	}
}
