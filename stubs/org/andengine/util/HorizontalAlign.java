// Plain stand-in for the engine's HorizontalAlign under its long name (no rendering), written for this project.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
