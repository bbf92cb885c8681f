/*
 * Worker loop that calls onUpdate and sleeps the window's interval; once running turns false, it
 * posts the stop task and wakes any thread waiting on the MemProfilingWindow class monitor.
 */
package com.telmevex.car.debug;

import com.telmevex.woo3d.thread.ThreadUtil;
import com.telmevex.woo3d.log.Logger;

class DebugWindowThread implements Runnable {
	final DebugWindow window;

	DebugWindowThread(DebugWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		while (window.running) {
			window.onUpdate();
			ThreadUtil.sleep(window.getUpdateInterval());
		}
		window.postStop();
		Logger.log("debug window thread stop!");
		synchronized (MemProfilingWindow.class) {
			MemProfilingWindow.class.notifyAll();
		}
	}
}
