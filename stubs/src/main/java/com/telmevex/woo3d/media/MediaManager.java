/*
 * Stand-in for the woo3d engine's media manager (the engine is not part of this code): it plays
 * nothing, so the end of a loading screen changes nothing here.
 */
package com.telmevex.woo3d.media;

public class MediaManager {

	private static MediaManager instance;

	public static MediaManager getInstance() {
		if (instance == null) {
			instance = new MediaManager();
		}
		return instance;
	}

	/** The loading screen is gone. */
	public void onLoadingClosed() {
	}
}
