/*
 * Stand-in for the woo3d engine's music player (the engine is not part of this code): keeps whether
 * the background music plays; no music file is named, so there is nothing to sound.
 */
package com.telmevex.woo3d.sound;

public class SoundManager {

	private static SoundManager instance;

	private boolean musicPlaying;

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public void playMusic() {
		musicPlaying = true;
	}

	public void pauseMusic() {
		musicPlaying = false;
	}

	public boolean isMusicPlaying() {
		return musicPlaying;
	}
}
