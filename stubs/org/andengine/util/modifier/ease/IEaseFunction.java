// Plain stand-in for the engine's IEaseFunction (no rendering), written for this project.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float get(float t);
}
