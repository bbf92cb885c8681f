/*
 * Builds a title-less dialog in code: a vertical layout with a message above an OK button whose
 * clicks come to the dialog itself. setMessage returns the dialog, so calls can be chained.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 新手引导对话框：一段说明和一个确定按钮，确定后关闭并通知引导继续。
 */
public class GuideDialog extends Dialog implements View.OnClickListener {

	private final TextView messageView;
	private View.OnClickListener guideListener;

	public GuideDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 引导只能由确定按钮继续，返回键不关闭
		setCancelable(false);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		messageView = new TextView(context);
		layout.addView(messageView);
		Button ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(this);
		layout.addView(ok);
		setContentView(layout);
	}

	public void setGuideListener(View.OnClickListener listener) {
		guideListener = listener;
	}

	public GuideDialog setMessage(String message) {
		messageView.setText(message);
		return this;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before the listener runs, so the listener can open the next guide dialog;
		// setGuideListener must have been called before the button is pressed.
		dismiss();
		guideListener.onClick(v);
	}
}
