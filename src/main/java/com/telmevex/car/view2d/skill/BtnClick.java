/*
 * Single click handler for the upgrade screen. Back closes the screen, enhance buys one level for
 * the selected tool, and any other button selects its tool and shows that tool's details. Clicks
 * are ignored while the enhance animation plays.
 */
package com.telmevex.car.view2d.skill;

import android.view.View;

import com.ledou.car.free.R;
import com.telmevex.car.view2d.init2d.Init2dConfig;

/**
 * 强化界面所有按钮的点击：选中道具、强化、返回。
 */
public class BtnClick implements View.OnClickListener {

	private static final int MAX_LEVEL = 5;

	private final ToolsEnhance activity;

	public BtnClick(ToolsEnhance activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 强化动画播放中不响应
		if (activity.animating) {
			return;
		}
		switch (v.getId()) {
		case R.id.back:
			activity.finish();
			break;
		case R.id.detailEnhance:
			enhance();
			break;
		default:
			// The old selection's block is hidden before the new view is stored, so only one block
			// shows at a time.
			activity.hideBlock(activity.selectedView);
			activity.selectedView = v;
			activity.showToolDetail(v);
			activity.showBlock();
		}
		// 引导中每个按钮只点一次，之后由引导指向下一个
		if (activity.guideMode) {
			v.setEnabled(false);
			activity.showGuide();
		}
	}

	private void enhance() {
		View tool = activity.selectedView;
		int level = activity.getToolLevel(tool);
		// Level 5 is the top: pressing enhance there does nothing and takes no coins.
		if (level >= MAX_LEVEL) {
			return;
		}
		Init2dConfig config = Init2dConfig.getInstance();
		// Too few coins opens the not-enough-money dialog and changes nothing; otherwise the cost
		// is taken before the level rises and the views refresh.
		if (config.money < activity.upgradeCost) {
			activity.showNotEnoughMoneyDialog();
			return;
		}
		config.money -= activity.upgradeCost;
		activity.setToolLevel(tool, level + 1);
		activity.refreshToolViews(tool);
		activity.showToolDetail(tool);
		activity.playEnhanceAnimation();
	}
}
