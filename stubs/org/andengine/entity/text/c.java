// Plain stand-in for the engine's TextOptions (no rendering), written for this project.
package org.andengine.entity.text;

public class c {
	public final org.andengine.util.n align;

	public c(org.andengine.util.n align) {
		this.align = align;
	}
}
