/*
 * Guide listener that calls showGuide on the upgrade screen; the screen decides which guide step
 * follows.
 */
package com.telmevex.car.view2d.skill;

import android.view.View;

/**
 * 引导对话框确定后，引导继续：指向多重火力图标。
 */
public class GuideToDoubleListener implements View.OnClickListener {

	private final ToolsEnhance activity;

	public GuideToDoubleListener(ToolsEnhance activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showGuide();
	}
}
