/*
 * Guide listener that calls showGuide on the upgrade screen, which picks the next guide step.
 */
package com.telmevex.car.view2d.skill;

import android.view.View;

/**
 * 引导对话框确定后，引导继续：指向返回按钮。
 */
public class GuideToBackListener implements View.OnClickListener {

	private final ToolsEnhance activity;

	public GuideToBackListener(ToolsEnhance activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showGuide();
	}
}
