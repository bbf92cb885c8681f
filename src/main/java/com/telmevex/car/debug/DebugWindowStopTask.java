/*
 * Runnable that removes a debug window's overlay view from the screen. It reaches the window
 * manager through the window's application context and keeps the window it acts on.
 */
package com.telmevex.car.debug;

import android.content.Context;
import android.view.WindowManager;

/**
 * Posted by the update thread once it has stopped: takes the window's overlay view off the screen.
 */
class DebugWindowStopTask implements Runnable {
	private final DebugWindow window;

	DebugWindowStopTask(DebugWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		WindowManager wm = (WindowManager) window.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.removeView(window.view);
	}
}
