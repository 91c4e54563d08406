// Plain stand-in for the engine's TextOptions under its long name (no rendering), written for this project.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions extends c {
	public TextOptions(HorizontalAlign align) {
		super(org.andengine.util.n.valueOf(align.name()));
	}
}
