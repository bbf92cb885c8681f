/*
 * Stand-in for the woo3d engine's media manager (the engine is not part of this code): sounds are
 * held back while a loading screen is up.
 */
package com.telmevex.woo3d.media;

public class MediaManager {

	private static MediaManager instance;

	private boolean soundsHeld = true;

	public static MediaManager getInstance() {
		if (instance == null) {
			instance = new MediaManager();
		}
		return instance;
	}

	/** The loading screen is gone: sounds may play. */
	public void onLoadingClosed() {
		soundsHeld = false;
	}
}
