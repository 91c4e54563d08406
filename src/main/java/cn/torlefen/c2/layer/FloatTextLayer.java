/*
 * Shows floating labels. The static show goes through the most recently constructed instance: it
 * centres a label on the point, attaches it, and starts a modifier built from 1f, y and y - 70. A
 * TextFadeListener queues the label into texts when the modifier reports back. The update override
 * then detaches every queued label, so removal happens on the update pass and not inside the
 * listener.
 */
package cn.torlefen.c2.layer;

import java.util.ArrayList;

import org.andengine.entity.modifier.y;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetRegistry;

public class FloatTextLayer extends org.andengine.entity.a {
	ArrayList<org.andengine.entity.text.b> texts;

	private static FloatTextLayer instance;
	
	public FloatTextLayer() {
		instance = this;
		texts = new ArrayList<org.andengine.entity.text.b>();
	}

	public static void show(String text, float x, float y) {
		// Throws NullPointerException if no FloatTextLayer has been constructed yet.
		instance.showFloatText(text, x, y);
	}

	private void showFloatText(String text, float x, float y) {
		// The BLUE_40 font is built once and cached in AssetRegistry.fonts, so later calls reuse
		// it.
		org.andengine.opengl.font.l font = AssetRegistry.fonts.get("BLUE_40");
		if (font == null) {
			font = new org.andengine.opengl.font.a(AssetRegistry.activity.q(), AssetRegistry.activity.getAssets(), EngineManager.FONT_PATH + "BLUE_40.fnt", org.andengine.opengl.texture.g.b);
			font.i();
			AssetRegistry.fonts.put("BLUE_40", font);
		}
		
		org.andengine.entity.text.b label = new org.andengine.entity.text.b(0, 0, 
				font, text, text.length() + 2,
				new org.andengine.entity.text.c(org.andengine.util.n.CENTER), AssetRegistry.activity.p());
		// The point is offset by half of label.e() and half of label.g(), so the label is centred
		// on it.
		placeText(label, x - .5f * label.e(), y - .5f * label.g());
	}
	
	private void placeText(org.andengine.entity.text.b text, float x, float y) {
		text.f(x);
		text.g(y);
		a(text);
		text.a(new y(1f, y, y - 70f, 
				new TextFadeListener(this, text)
			));
	} 
	
	@Override
	protected void a(float f) {
		super.a(f);
		// finished texts are detached on the update thread
		while (texts.size() > 0) {
			// Removing index 0 detaches the labels in the order their listeners queued them.
			d(texts.remove(0));
		}
	}
}
