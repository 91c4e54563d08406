// Plain stand-in for the engine's Music (no rendering, no device), written for this project: counts its plays.
package org.andengine.audio.music;

public class a {
	public int plays;
	private float volume = 1;

	a() {
	}

	/**
	 * This only counts calls and plays no audio, unlike AndEngine's Music, which starts its
	 * MediaPlayer.
	 */
	public void play() { plays++; }
	public void setVolume(float v) { volume = v; }
	public float getVolume() { return volume; }
}
