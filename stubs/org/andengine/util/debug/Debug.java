// Plain stand-in for the engine's Debug under its long name (no rendering), written for this project.
package org.andengine.util.debug;

public class Debug extends a {
}
