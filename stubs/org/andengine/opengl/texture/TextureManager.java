// Plain stand-in for the engine's TextureManager (no rendering), written for this project.
package org.andengine.opengl.texture;

/**
 * Empty here; AndEngine's TextureManager tracks and loads textures.
 */
public class TextureManager {
}
