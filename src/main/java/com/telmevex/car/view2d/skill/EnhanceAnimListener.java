/*
 * Listens to the enhance animation. When it ends, it removes the given image from its layout and
 * clears the screen's animating flag, which BtnClick checks before handling any click.
 */
package com.telmevex.car.view2d.skill;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * 强化动画结束：移除图标上的光圈，界面重新响应点击。
 */
public class EnhanceAnimListener implements Animation.AnimationListener {

	private final ToolsEnhance activity;
	private final ViewGroup layout;
	private final View image;

	public EnhanceAnimListener(ToolsEnhance activity, ViewGroup layout, View image) {
		this.activity = activity;
		this.layout = layout;
		this.image = image;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.removeView(image);
		activity.animating = false;
	}
}
