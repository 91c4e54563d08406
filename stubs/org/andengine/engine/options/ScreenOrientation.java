// Plain stand-in for the engine's ScreenOrientation (no rendering), written for this project.
package org.andengine.engine.options;

/**
 * Only one constant here, while AndEngine's enum also has fixed and landscape orientations.
 */
public enum ScreenOrientation {
	PORTRAIT_SENSOR
}
