/*
 * Stand-in for the woo3d engine's tagged logger (the engine is not part of this code): writes to
 * logcat under the given tag.
 */
package com.telmevex.woo3d.log;

import android.util.Log;

public class TagLogger {

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}
}
