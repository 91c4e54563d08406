// Plain stand-in for the engine's RatioResolutionPolicy (no rendering), written for this project.
package org.andengine.engine.options.resolutionpolicy;

public class e {
	/**
	 * Width and height are dropped here, while AndEngine's RatioResolutionPolicy keeps their ratio
	 * to size the view.
	 */
	public e(float w, float h) {
	}
}
