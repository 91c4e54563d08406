// Plain stand-in for the engine's HorizontalAlign (no rendering), written for this project.
package org.andengine.util;

public enum n {
	LEFT, CENTER, RIGHT
}
