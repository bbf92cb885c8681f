/*
 * Guide listener that calls showGuide on the upgrade screen; which guide step comes next is
 * decided by the screen.
 */
package com.telmevex.car.view2d.skill;

import android.view.View;

/**
 * 引导对话框确定后，引导继续：指向强化按钮，强化多重火力后再指向燃料浓缩。
 */
public class GuideToAccLongListener implements View.OnClickListener {

	private final ToolsEnhance activity;

	public GuideToAccLongListener(ToolsEnhance activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showGuide();
	}
}
