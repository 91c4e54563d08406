// Plain stand-in for the engine's Font under its long name (no rendering), written for this project.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font extends e {
	public Font(Typeface typeface, float size, int color) {
		super(typeface, size, color);
	}
}
