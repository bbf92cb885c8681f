/*
 * Runnable that shows one Loading when the thread it is posted to runs it.
 */
package com.telmevex.car.scene;

/**
 * Shows the loading dialog on the UI thread.
 */
final class ShowLoadingTask implements Runnable {

	private final Loading loading;

	ShowLoadingTask(Loading loading) {
		this.loading = loading;
	}

	@Override
	public void run() {
		loading.show();
	}
}
