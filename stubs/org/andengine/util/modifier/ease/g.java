// Plain stand-in for the engine's EaseCircularIn (no rendering), written for this project.
package org.andengine.util.modifier.ease;

public class g {
	public static IEaseFunction a() {
		return t -> 1 - (float) Math.sqrt(1 - t * t);
	}
}
