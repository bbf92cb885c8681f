/*
 * Runnable that calls showCounts on one performance profiling window, so the view update happens
 * on whichever handler the task is posted to.
 */
package com.telmevex.car.debug;

/**
 * Posted by each update: writes the last counts into the views on the handler's thread.
 */
class PerformanceRefreshTask implements Runnable {
	private final PerformanceProfilingWindow window;

	PerformanceRefreshTask(PerformanceProfilingWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		window.showCounts();
	}
}
