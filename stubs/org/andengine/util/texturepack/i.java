// Plain stand-in for the engine's TexturePackTextureRegion (no rendering), written for this project.
package org.andengine.util.texturepack;

/**
 * No id, rotation or trim data here, unlike AndEngine's TexturePackTextureRegion.
 */
public class i {
	private final String source;
	private final int x, y, width, height;

	i(String source, int x, int y, int width, int height) {
		this.source = source;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String getSource() { return source; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
}
