/*
 * Reports an event as an id plus a parameter map. buildParams starts such a map with one pair, and
 * subclasses decide where each event goes.
 */
package com.telmevex.car.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件上报
 */
public abstract class EventReporter {

	/**
	 * Returns a new map holding the one pair; callers may put more parameters into it.
	 */
	public static Map buildParams(String key, Object value) {
		Map params = new HashMap();
		params.put(key, value);
		return params;
	}

	public abstract void onEvent(Context context, String eventId, Map params);
}
