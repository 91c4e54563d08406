// Plain stand-in for the engine's SoundManager (no rendering), written for this project.
package org.andengine.audio.sound;

/**
 * Empty here, while AndEngine's SoundManager owns the SoundPool its sounds play through.
 */
public class SoundManager {
}
