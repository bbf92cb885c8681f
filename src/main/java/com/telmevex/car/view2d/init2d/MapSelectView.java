/*
 * View that publishes itself in a static field while it is attached to a window, so other code can
 * reach the map screen that is showing.
 */
package com.telmevex.car.view2d.init2d;

import android.content.Context;
import android.view.View;

import java.util.Arrays;

/**
 * 选地图界面的视图。instance 是屏幕上的那一个，不在屏幕上时为 null。
 */
public class MapSelectView extends View {

	public static MapSelectView instance;

	/** 标准赛地图是否锁定，下标为地图序号；第一张一开始就开放 */
	public final boolean[] standardMapLocked;

	public MapSelectView(Context context, int standardMapCount) {
		super(context);
		standardMapLocked = new boolean[standardMapCount];
		// Example: a count of 4 gives false, true, true, true; a count of 0 makes the fill throw
		// IllegalArgumentException.
		Arrays.fill(standardMapLocked, 1, standardMapCount, true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		instance = this;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cleared only if the field still points here, so an older view detaching cannot clear a
		// newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDetachedFromWindow();
	}
}
