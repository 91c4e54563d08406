// Plain stand-in for the engine's MusicFactory (no rendering), written for this project.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class b {
	/** Opens the asset (a missing one throws) and returns its music. */
	public static a a(MusicManager manager, Context context, String path) throws IOException {
		// No audio is loaded here, while AndEngine's MusicFactory prepares a MediaPlayer from the
		// asset.
		context.getAssets().open(path).close();
		return new a();
	}
}
