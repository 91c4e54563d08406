// Plain stand-in for the engine's BitmapFont (no rendering), written for this project:
// reads the size and line height of a BMFont text file from the assets.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.andengine.opengl.texture.TextureManager;

public class a implements l {
	public float size, lineHeight;
	public boolean loaded;

	public a(TextureManager tm, AssetManager assets, String path, org.andengine.opengl.texture.g options) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(assets.open(path), "UTF-8"))) {
			for (String line; (line = in.readLine()) != null;)
				for (String t : line.trim().split("\\s+")) {
					// Only size and lineHeight are read here; AndEngine's BitmapFont also parses
					// pages, glyphs and kernings.
					if (t.startsWith("size=")) size = Math.abs(Float.parseFloat(t.substring(5)));
					else if (t.startsWith("lineHeight=")) lineHeight = Float.parseFloat(t.substring(11));
				}
		} catch (IOException ex) {
			throw new RuntimeException("BitmapFont: cannot read " + path, ex);
		}
	}

	public void i() { loaded = true; }
	public float getLineHeight() { return lineHeight > 0 ? lineHeight : size; }
}
