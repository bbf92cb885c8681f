/*
 * Stand-in for the GUI library's ScreenScale (the library is not part of this code): the display's
 * scale factor, read from the screen.
 */
package com.telmevex.gui.customview;

import android.content.Context;

public class ScreenScale {

	/** 屏幕缩放比例：1 个单位对应的像素数 */
	public static float getScale(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
