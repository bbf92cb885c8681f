/*
 * Store screen whose only content is a title text. As a BaseActivity it still starts the services,
 * installs the crash handler and runs the play timer.
 */
package com.telmevex.car.view2d.store;

import android.os.Bundle;
import android.widget.TextView;

import com.telmevex.car.main.BaseActivity;

/**
 * 商城：购买金币
 * A plain stand-in for the store screen: the store's goods and payment are not in this code.
 */
public class StoreBuyGold extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText("购买金币");
		setContentView(title);
	}
}
