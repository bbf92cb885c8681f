/*
 * Runnable that sets the loading bar to one progress value, fixed when the task is created, so
 * later progress changes cannot alter what it sets.
 */
package com.telmevex.car.scene;

/**
 * Sets the loading bar's progress on the UI thread.
 */
final class ProgressUpdater implements Runnable {

	private final Loading loading;

	private final int progress;

	ProgressUpdater(Loading loading, int progress) {
		this.loading = loading;
		this.progress = progress;
	}

	@Override
	public void run() {
		loading.progressBar.setProgress(progress);
	}
}
