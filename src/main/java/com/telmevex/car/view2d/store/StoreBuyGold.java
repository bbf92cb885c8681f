package com.telmevex.car.view2d.store;

import android.os.Bundle;
import android.widget.TextView;

import com.telmevex.car.main.BaseActivity;

/**
 * 商城：购买金币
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
