/*
 * Modifier listener for one FloatTextLayer label. The untyped a reaches the typed b, which queues
 * the label in the owner's texts, and the untyped b reaches the empty typed a.
 */
package cn.torlefen.c2.layer;

import org.andengine.entity.modifier.q;

class TextFadeListener implements q {
	final FloatTextLayer owner;
	final org.andengine.entity.text.b label;

	TextFadeListener(FloatTextLayer owner, org.andengine.entity.text.b label) {
		this.owner = owner;
		this.label = label;
	}
	
	@Override
	public void a(org.andengine.util.modifier.i pModifier, Object item) {
		b(pModifier, (org.andengine.entity.c) item);
	}

	@Override
	public void b(org.andengine.util.modifier.i pModifier, Object item) {
		a(pModifier, (org.andengine.entity.c) item);
	}

	public void a(org.andengine.util.modifier.i<org.andengine.entity.c> pModifier, org.andengine.entity.c pItem) {
	}

	public void b(org.andengine.util.modifier.i<org.andengine.entity.c> pModifier, org.andengine.entity.c pItem) {
		// Only queues the label; FloatTextLayer's update pass drains texts and detaches it.
		owner.texts.add(label);
	}
}
