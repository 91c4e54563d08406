// Plain stand-in for the engine's Text (no rendering), written for this project: holds its string; size is estimated from the font.
package org.andengine.entity.text;

import org.andengine.opengl.font.l;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class b extends org.andengine.entity.a {
	private final l font;
	private CharSequence text;

	public b(float x, float y, l font, CharSequence text, int maxChars, c options, VertexBufferObjectManager vbom) {
		super(x, y);
		this.font = font;
		this.text = text;
	}

	public void a(CharSequence t) { text = t; }
	public String getText() { return text.toString(); }

	public float e() {
		int n = 0;
		for (String line : getText().split("\n")) n = Math.max(n, line.length());
		// Width is estimated here as 0.6 of a line height per character; AndEngine's Text measures
		// the glyphs.
		return n * font.getLineHeight() * 0.6f;
	}

	public float g() {
		return getText().split("\n", -1).length * font.getLineHeight();
	}
}
