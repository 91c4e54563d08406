// Plain stand-in for the engine's TexturePackTextureRegionLibrary (no rendering), written for this project.
package org.andengine.util.texturepack;

import java.util.HashMap;
import java.util.Map;

public class j {
	final Map<String, i> map = new HashMap<>();

	/** Regions by their src name. */
	public Map<String, i> b() {
		return map;
	}
}
