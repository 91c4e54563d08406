// Plain stand-in for the engine's texture region and its factory (no rendering), written for this project.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.bitmap.b;

public class e {
	public final b texture;

	private e(b texture) {
		this.texture = texture;
	}

	/** The region covering the whole texture. */
	public static e a(b texture) {
		return new e(texture);
	}
}
