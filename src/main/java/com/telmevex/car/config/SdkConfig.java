/*
 * Holds the chosen analytics SDK in a mutable static field, TALKING_GAME unless code changes it.
 */
package com.telmevex.car.config;

/**
 * 第三方SDK配置
 */
public class SdkConfig {

	/** 数据分析SDK类型 */
	public enum AnalyticsSdk {
		TALKING_GAME,
		/** 不接数据分析 */
		NONE
	}

	public static AnalyticsSdk analyticsSdk = AnalyticsSdk.TALKING_GAME;
}
