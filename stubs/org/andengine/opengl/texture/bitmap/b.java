// Plain stand-in for the engine's BitmapTexture (no rendering), written for this project: loading reads the stream through.
package org.andengine.opengl.texture.bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.adt.io.in.c;

public class b {
	private final c opener;

	public b(TextureManager tm, c opener, org.andengine.opengl.texture.g options) {
		this.opener = opener;
	}

	/** Load. */
	public void g() throws IOException {
		try (InputStream in = opener.a()) {
			// The bytes are read and dropped here; AndEngine's BitmapTexture hands itself to the
			// TextureManager to load.
			in.readAllBytes();
		}
	}
}
