package com.telmevex.car.view2d.init2d;

/**
 * 背景音乐状态。
 */
public class MusicState {

	/** 切到下一个界面时不暂停音乐（如去商城） */
	public static boolean keepPlaying = false;
}
