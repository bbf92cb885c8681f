package com.telmevex.car.analytics;

/**
 * 获赠相关的事件文本
 * 
 */
public class RewardText {

	/** 获赠宝马 */
	public static final String BMW_REWARD = "获赠宝马";
}
