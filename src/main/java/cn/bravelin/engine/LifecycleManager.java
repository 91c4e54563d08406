/*
 * Keeps a list of the sound names that loaded and plays sounds from AssetRegistry. The volumes and
 * the pause flag live in one shared singleton, so every caller sees the same settings.
 */
package cn.bravelin.engine;

import java.util.ArrayList;

import cn.bravelin.engine.asset.AssetLoader;
import cn.bravelin.engine.asset.AssetRegistry;

/**
 * Loads the game's sounds and plays them at the sound volume, silent while the engine is paused.
 */
public class LifecycleManager {
	private static LifecycleManager instance;
	private final ArrayList<String> loaded = new ArrayList<String>();
	private float musicVolume = 1;
	private float soundVolume = 1;
	private boolean paused;

	public static LifecycleManager getInstance() {
		if (instance == null)
			instance = new LifecycleManager();
		return instance;
	}

	public void load(String[] sounds) {
		for (String name : sounds) {
			// A name is recorded only when AssetLoader returns something for it, so release
			// removes exactly the entries this class added.
			if (AssetLoader.loadSound(name) != null)
				loaded.add(name);
		}
	}

	/**
	 * Stays silent without an error when the engine is paused, when the volume is zero or below,
	 * or when the name maps to no sound object; a missing asset gives null, which fails the
	 * instanceof test.
	 */
	public void playSound(String name) {
		Object sound = AssetRegistry.get(name);
		if (!paused && soundVolume > 0 && sound instanceof org.andengine.audio.sound.a) {
			((org.andengine.audio.sound.a) sound).setVolume(soundVolume);
			((org.andengine.audio.sound.a) sound).play();
		}
	}

	public void setMusicVolume(float volume) {
		musicVolume = volume;
	}

	public void setSoundVolume(float volume) {
		soundVolume = volume;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	/**
	 * Drops the loaded sounds from AssetRegistry.
	 */
	public void release() {
		for (String name : loaded)
			AssetRegistry.remove(name);
		loaded.clear();
		// Clearing the flag means sounds loaded again after a release play without a separate
		// resume call.
		paused = false;
	}
}
