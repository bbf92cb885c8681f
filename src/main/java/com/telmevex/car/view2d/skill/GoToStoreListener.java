/*
 * Dialog button handler that calls openStore on the upgrade screen it was given, whichever button
 * index it gets.
 */
package com.telmevex.car.view2d.skill;

import android.content.DialogInterface;

/**
 * 金币不足对话框的“确定”：去商城。
 */
public class GoToStoreListener implements DialogInterface.OnClickListener {

	private final ToolsEnhance activity;

	public GoToStoreListener(ToolsEnhance activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openStore();
	}
}
