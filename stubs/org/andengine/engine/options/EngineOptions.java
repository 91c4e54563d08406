// Plain stand-in for the engine's EngineOptions (no rendering), written for this project.
package org.andengine.engine.options;

import org.andengine.engine.camera.b;
import org.andengine.engine.options.resolutionpolicy.e;

public class EngineOptions {
	public final b camera;
	private final AudioOptions audio = new AudioOptions();

	/**
	 * Only the camera is kept, while AndEngine's EngineOptions also stores fullscreen, orientation
	 * and policy.
	 */
	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, e policy, b camera) {
		this.camera = camera;
	}

	public EngineOptions setWakeLockOptions(WakeLockOptions w) {
		return this;
	}

	public AudioOptions d() {
		return audio;
	}
}
