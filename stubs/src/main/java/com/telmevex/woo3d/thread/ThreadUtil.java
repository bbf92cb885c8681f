/*
 * Stand-in for the woo3d engine's thread utility (the engine is not part of this code).
 */
package com.telmevex.woo3d.thread;

public class ThreadUtil {

	/** Sleeps without throwing; an interrupt only ends the sleep early. */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
