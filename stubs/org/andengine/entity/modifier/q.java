// Plain stand-in for the engine's IEntityModifierListener (no rendering), written for this project.
// b is called when a modifier starts, a when it finishes.
package org.andengine.entity.modifier;

import org.andengine.util.modifier.i;

@SuppressWarnings("rawtypes")
public interface q {
	void a(i modifier, Object entity);
	void b(i modifier, Object entity);
}
