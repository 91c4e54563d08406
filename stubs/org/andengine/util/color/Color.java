// Plain stand-in for the engine's Color under its long name (no rendering), written for this project.
package org.andengine.util.color;

public class Color extends a {
	public Color(float r, float g, float b) {
		super(r, g, b);
	}

	public Color(float r, float g, float b, float a) {
		super(r, g, b, a);
	}
}
