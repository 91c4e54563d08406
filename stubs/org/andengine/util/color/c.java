// Plain stand-in for the engine's ColorUtils (no rendering), written for this project.
package org.andengine.util.color;

public class c {
	/** Packed ARGB int to a Color. */
	public static Color a(int v) {
		return new Color((v >> 16 & 255) / 255f, (v >> 8 & 255) / 255f, (v & 255) / 255f, (v >>> 24) / 255f);
	}
}
