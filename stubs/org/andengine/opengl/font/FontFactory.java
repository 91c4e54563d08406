// Plain stand-in for the engine's FontFactory under its long name (no rendering), written for this project.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {
	public static Font create(FontManager fm, TextureManager tm, int w, int h, TextureOptions options, Typeface typeface, float size, boolean antialias, int color) {
		// The texture size, options and antialias flag are dropped here; AndEngine's FontFactory
		// uses them for the font's texture.
		return new Font(typeface, size, color);
	}
}
