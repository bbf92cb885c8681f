package com.telmevex.car.analytics;

/**
 * 帧率相关的事件文本
 * 
 */
public class FpsText {

	/** 普通赛FPS */
	public static final String NORMAL_FPS = "普通赛FPS";
	/** 黄金赛FPS */
	public static final String GOLD_FPS = "黄金赛FPS";
	/** 分布 */
	public static final String DISTRIBUTION = "分布";
}
