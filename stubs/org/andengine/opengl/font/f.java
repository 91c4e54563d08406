// Plain stand-in for the engine's FontFactory (no rendering), written for this project.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public class f {
	public static e a(FontManager fm, TextureManager tm, int w, int h, Typeface typeface, float size, boolean antialias, int color) {
		// Texture size and antialias are dropped here, unlike AndEngine's FontFactory.
		return new e(typeface, size, color);
	}
}
