/*
 * Dialog the back key cannot cancel, so only code closes it.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 载入中的对话框，只由载入结束关闭。
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		setCancelable(false);
	}
}
