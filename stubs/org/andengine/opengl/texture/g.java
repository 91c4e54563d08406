// Plain stand-in for the engine's TextureOptions (no rendering), written for this project.
package org.andengine.opengl.texture;

public class g {
	public static final g b = new g();
}
