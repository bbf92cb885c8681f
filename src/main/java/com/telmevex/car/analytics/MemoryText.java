package com.telmevex.car.analytics;

/**
 * 内存相关的事件文本
 * 
 */
public class MemoryText {

	/** APP内存上限 */
	public static final String APP_MEMORY_LIMIT = "APP内存上限";
	/** 分布 */
	public static final String DISTRIBUTION = "分布";
}
