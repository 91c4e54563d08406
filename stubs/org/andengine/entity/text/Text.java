// Plain stand-in for the engine's Text under its long name (no rendering), written for this project.
package org.andengine.entity.text;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends b {
	public Text(float x, float y, Font font, CharSequence text, int maxChars, TextOptions options, VertexBufferObjectManager vbom) {
		super(x, y, font, text, maxChars, options, vbom);
	}
}
