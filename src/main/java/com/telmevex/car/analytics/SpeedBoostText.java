package com.telmevex.car.analytics;

/**
 * 加速点相关的事件文本
 * 
 */
public class SpeedBoostText {

	/** 踩中加速点 */
	public static final String BOOST_POINT = "踩中加速点";
	/** 次数 */
	public static final String COUNT = "次数";
}
