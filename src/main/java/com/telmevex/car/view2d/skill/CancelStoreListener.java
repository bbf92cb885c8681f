/*
 * Dialog button handler that only dismisses its dialog; the screen passed to the constructor is
 * not kept.
 */
package com.telmevex.car.view2d.skill;

import android.content.DialogInterface;

/**
 * 金币不足对话框的“取消”：只关闭对话框，界面不变。
 */
public class CancelStoreListener implements DialogInterface.OnClickListener {

	public CancelStoreListener(ToolsEnhance activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
