// Plain stand-in for the engine's Color (no rendering), written for this project.
package org.andengine.util.color;

import java.util.Arrays;

public class a {
	public static final a r = new a(0, 0, 0), s = new a(1, 0, 0);
	/**
	 * Red, green and blue cannot change here; AndEngine's Color has setters for them.
	 */
	private final float red, green, blue;
	private float alpha;

	public a(float r, float g, float b) {
		this(r, g, b, 1);
	}

	public a(float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;
	}

	public void g(float a) { alpha = a; }
	public float getRed() { return red; }
	public float getGreen() { return green; }
	public float getBlue() { return blue; }
	public float getAlpha() { return alpha; }

	public boolean equals(Object o) {
		return o instanceof a c && c.red == red && c.green == green && c.blue == blue && c.alpha == alpha;
	}

	public int hashCode() {
		return Arrays.hashCode(new float[] { red, green, blue, alpha });
	}

	public String toString() {
		return "Color(" + red + ", " + green + ", " + blue + ", " + alpha + ")";
	}
}
