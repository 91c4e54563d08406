// Plain stand-in for the engine's IFont (no rendering), written for this project.
package org.andengine.opengl.font;

public interface l {
	/** Load. */
	void i();

	float getLineHeight();
}
