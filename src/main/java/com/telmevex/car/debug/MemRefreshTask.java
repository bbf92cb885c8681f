/*
 * Runnable that calls refresh on one memory profiling window, so the view work happens on
 * whichever handler the task is posted to.
 */
package com.telmevex.car.debug;

/**
 * Posted by each update: writes the memory figures into the views on the handler's thread.
 */
class MemRefreshTask implements Runnable {
	private final MemProfilingWindow window;

	MemRefreshTask(MemProfilingWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		window.refresh();
	}
}
