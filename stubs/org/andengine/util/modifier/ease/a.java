// Plain stand-in for the engine's EaseBackIn (no rendering), written for this project.
package org.andengine.util.modifier.ease;

public class a {
	public static IEaseFunction a() {
		return t -> t * t * (2.70158f * t - 1.70158f);
	}
}
