/*
 * Stand-in for the GUI library's ImageView2 (the library is not part of this code): a plain ImageView.
 */
package com.telmevex.gui.customview;

import android.content.Context;
import android.widget.ImageView;

public class ImageView2 extends ImageView {

	public ImageView2(Context context) {
		super(context);
	}
}
