// Plain stand-in for the engine's SoundFactory (no rendering), written for this project.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class b {
	/** Opens the asset (a missing one throws) and returns its sound. */
	public static a a(SoundManager manager, Context context, String path) throws IOException {
		// No sound is loaded here, while AndEngine's SoundFactory loads the asset into the
		// SoundPool.
		context.getAssets().open(path).close();
		return new a();
	}
}
