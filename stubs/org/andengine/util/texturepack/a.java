// Plain stand-in for the engine's TexturePack (no rendering), written for this project.
package org.andengine.util.texturepack;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class a {
	private final AssetManager assets;
	private final String image;
	private final j library;

	a(AssetManager assets, String image, j library) {
		this.assets = assets;
		this.image = image;
		this.library = library;
	}

	public j b() {
		return library;
	}

	/** Loads the pack's image. */
	public void c() throws org.andengine.util.texturepack.exception.a {
		try (InputStream in = assets.open(image)) {
			// The image is only read through here; AndEngine's TexturePack loads it as a texture.
			in.readAllBytes();
		} catch (IOException ex) {
			throw new org.andengine.util.texturepack.exception.a("texture pack image " + image, ex);
		}
	}
}
