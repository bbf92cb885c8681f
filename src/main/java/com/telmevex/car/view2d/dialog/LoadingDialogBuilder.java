/*
 * Inflates the loading layout and wraps it in a LoadingDialog. The inflated view is kept for
 * getContentView, which returns null before create and the newest view after each call.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.ledou.car.free.R;

/**
 * 用 loading 布局创建载入对话框。
 */
public class LoadingDialogBuilder {

	private final Activity activity;

	private View contentView;

	public LoadingDialogBuilder(Activity activity) {
		this.activity = activity;
	}

	public LoadingDialog create() {
		contentView = LayoutInflater.from(activity).inflate(R.layout.loading, null);
		LoadingDialog dialog = new LoadingDialog(activity);
		dialog.setContentView(contentView);
		return dialog;
	}

	public View getContentView() {
		return contentView;
	}
}
