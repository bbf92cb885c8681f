/*
 * Writes each event to the Android log at info level under the tag EventReporter, as the id, a
 * space and the map's own text.
 */
package com.telmevex.car.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EventReporterImpl extends EventReporter {

	/**
	 * The analytics service itself is not in this code: this log line is its plain stand-in.
	 */
	@Override
	public void onEvent(Context context, String eventId, Map params) {
		Log.i("EventReporter", eventId + " " + params);
	}
}
