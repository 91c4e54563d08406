/*
 * Modifier listener that sets WinGameLayer.reliveReady after the death modifier started for
 * message 205. The untyped a reaches the typed b, which sets the flag, and the untyped b reaches
 * the empty typed a.
 */
package cn.torlefen.c2.layer;

import org.andengine.entity.modifier.q;

class DeathEndListener implements q {
	final WinGameLayer owner;

	DeathEndListener(WinGameLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(org.andengine.util.modifier.i pModifier, Object item) {
		// The crossover sends the untyped a callback to the typed b below.
		b(pModifier, (org.andengine.entity.c) item);
	}

	@Override
	public void b(org.andengine.util.modifier.i pModifier, Object item) {
		a(pModifier, (org.andengine.entity.c) item);
	}

	public void a(org.andengine.util.modifier.i<org.andengine.entity.c> pModifier, org.andengine.entity.c pItem) {
	}

	public void b(org.andengine.util.modifier.i<org.andengine.entity.c> pModifier, org.andengine.entity.c pItem) {
		// Only raises the flag; WinGameLayer's update pass reads it once and decides between game
		// over and a relive promo.
		owner.reliveReady = true;
	}
}
