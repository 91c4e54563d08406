// Plain stand-in for the engine's TextureOptions under its long name (no rendering), written for this project.
package org.andengine.opengl.texture;

public class TextureOptions extends g {
	public static final TextureOptions f = new TextureOptions();
}
