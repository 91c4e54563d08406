/*
 * Modifier listener that clears WinGameLayer's tip text, started by showPerfectHit. The untyped
 * callbacks cross over: the untyped a reaches the clearing typed b, and the untyped b reaches the
 * empty typed a.
 */
package cn.torlefen.c2.layer;

import org.andengine.entity.modifier.q;

class ClearTipListener implements q {
	final WinGameLayer owner;

	ClearTipListener(WinGameLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(org.andengine.util.modifier.i pModifier, Object item) {
		// This crossing means the untyped a callback, not b, is the one that clears the text.
		b(pModifier, (org.andengine.entity.c) item);
	}

	@Override
	public void b(org.andengine.util.modifier.i pModifier, Object item) {
		a(pModifier, (org.andengine.entity.c) item);
	}

	public void a(org.andengine.util.modifier.i<org.andengine.entity.c> pModifier, org.andengine.entity.c pItem) {
	}

	public void b(org.andengine.util.modifier.i<org.andengine.entity.c> pModifier, org.andengine.entity.c pItem) {
		// Empty text removes the message set by showPerfectHit.
		owner.tipText.setText("");
	}
}
