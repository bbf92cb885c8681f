/*
 * Stand-in for the woo3d engine's frame counter (the engine is not part of this code): the frames
 * the engine's loop reported in the last whole second.
 */
package com.telmevex.woo3d.stats;

import android.os.SystemClock;

public class FpsCounter {

	private long secondStart = SystemClock.uptimeMillis();
	private int frames;
	private int fps;

	/** Called by the frame loop once per frame. */
	public void frame() {
		long now = SystemClock.uptimeMillis();
		if (now - secondStart >= 1000) {
			fps = frames;
			frames = 0;
			secondStart = now;
		}
		frames++;
	}

	public int getFps() {
		return fps;
	}
}
