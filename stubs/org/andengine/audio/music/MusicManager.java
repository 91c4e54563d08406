// Plain stand-in for the engine's MusicManager (no rendering), written for this project.
package org.andengine.audio.music;

/**
 * Empty here, while AndEngine's MusicManager tracks its music and a master volume.
 */
public class MusicManager {
}
