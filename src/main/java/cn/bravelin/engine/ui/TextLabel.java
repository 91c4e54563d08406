/*
 * Reads the base node fields, then finds or creates a font for the JSON size and adds one text
 * child showing the JSON "text"; setText and getText both go through that child. Fonts are shared
 * through AssetRegistry.fonts under "label_" plus the size, so every label of one size uses the
 * same font.
 */
package cn.bravelin.engine.ui;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.HashMap;

import org.andengine.opengl.font.l;
import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetRegistry;

/**
 * A text node: its text is an engine Text child in a font of the node's size.
 */
public class TextLabel extends KeyHandler {
	private org.andengine.entity.text.b text;

	@Override
	public void loadFromJson(JSONObject data, HashMap<String, Class<?>> classMap) {
		super.loadFromJson(data, classMap);
		// The size defaults to 30, so a label without "size" uses the font stored under
		// "label_30", creating it if needed.
		int size = data.optInt("size", 30);
		l font = AssetRegistry.fonts.get("label_" + size);
		if (font == null) {
			font = org.andengine.opengl.font.f.a(AssetRegistry.activity.r(), AssetRegistry.activity.q(), 256, 256,
					Typeface.DEFAULT, size, true, Color.WHITE);
			font.i();
			AssetRegistry.fonts.put("label_" + size, font);
		}
		// text exists only after loadFromJson, so calling setText or getText before it throws
		// NullPointerException.
		text = new org.andengine.entity.text.b(0, 0, font, data.optString("text"), 64,
				new org.andengine.entity.text.c(org.andengine.util.n.LEFT), AssetRegistry.activity.p());
		a(text);
	}

	public void setText(String value) {
		text.a(value);
	}

	public String getText() {
		return text.getText();
	}
}
