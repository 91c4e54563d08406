// Plain stand-in for the engine's IInputStreamOpener (no rendering), written for this project.
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

public interface c {
	InputStream a() throws IOException;
}
