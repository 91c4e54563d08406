// Plain stand-in for the engine's EaseCircularOut (no rendering), written for this project.
package org.andengine.util.modifier.ease;

public class i {
	public static IEaseFunction a() {
		return t -> (float) Math.sqrt(1 - (t - 1) * (t - 1));
	}
}
