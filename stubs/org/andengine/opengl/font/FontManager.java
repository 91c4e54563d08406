// Plain stand-in for the engine's FontManager (no rendering), written for this project.
package org.andengine.opengl.font;

public class FontManager {
}
