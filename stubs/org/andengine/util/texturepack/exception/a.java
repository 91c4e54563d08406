// Plain stand-in for the engine's TexturePackParseException (no rendering), written for this project.
package org.andengine.util.texturepack.exception;

public class a extends Exception {
	public a(String message, Throwable cause) {
		super(message, cause);
	}
}
