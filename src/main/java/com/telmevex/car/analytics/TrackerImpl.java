/*
 * Implements Tracker with no members; its constructor takes a Context and keeps nothing.
 */
package com.telmevex.car.analytics;

import android.content.Context;

public class TrackerImpl implements Tracker {

	public TrackerImpl(Context context) {
	}
}
