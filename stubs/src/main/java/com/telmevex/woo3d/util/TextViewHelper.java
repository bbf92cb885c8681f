/*
 * Stand-in for the woo3d engine's GUI utility (the engine is not part of this code).
 */
package com.telmevex.woo3d.util;

import android.graphics.Color;
import android.widget.TextView;

public class TextViewHelper {

	/** Styles a text view drawn over the game: white text with a dark shadow, readable on any frame. */
	public static void setup(TextView view) {
		view.setTextColor(Color.WHITE);
		view.setShadowLayer(2, 1, 1, Color.BLACK);
	}
}
