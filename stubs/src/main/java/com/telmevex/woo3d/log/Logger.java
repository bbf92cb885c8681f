/*
 * Stand-in for the woo3d engine's logger (the engine is not part of this code): writes to logcat.
 */
package com.telmevex.woo3d.log;

import android.util.Log;

public class Logger {

	private static final String TAG = "woo3d";

	public static void log(String msg) {
		Log.i(TAG, msg);
	}
}
