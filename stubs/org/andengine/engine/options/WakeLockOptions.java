// Plain stand-in for the engine's WakeLockOptions (no rendering), written for this project.
package org.andengine.engine.options;

/**
 * Only SCREEN_ON here, while AndEngine's enum also has BRIGHT, SCREEN_BRIGHT and SCREEN_DIM.
 */
public enum WakeLockOptions {
	SCREEN_ON
}
