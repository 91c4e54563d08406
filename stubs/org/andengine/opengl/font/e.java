// Plain stand-in for the engine's Font (no rendering), written for this project.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class e implements l {
	public final Typeface typeface;
	public final float size;
	public final int color;
	public boolean loaded;

	public e(Typeface typeface, float size, int color) {
		this.typeface = typeface;
		this.size = size;
		this.color = color;
	}

	public void i() { loaded = true; }
	/**
	 * Line height is just the font size here; AndEngine's Font takes it from the font metrics.
	 */
	public float getLineHeight() { return size; }
}
