// Plain stand-in for the engine's VertexBufferObjectManager (no rendering), written for this project.
package org.andengine.opengl.vbo;

/**
 * Empty here; AndEngine's manager tracks vertex buffers.
 */
public class VertexBufferObjectManager {
}
