/*
 * Static pixel width and height of the screen, both zero until a race screen writes them.
 */
package com.telmevex.car.display;

/**
 * 屏幕大小（像素），比赛开始时从屏幕读取。
 */
public class ScreenSize {

	public static int width;

	public static int height;
}
