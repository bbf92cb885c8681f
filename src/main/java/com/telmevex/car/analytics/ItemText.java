package com.telmevex.car.analytics;

/**
 * 道具相关的事件文本
 * 
 */
public class ItemText {

	/** 装备道具 */
	public static final String EQUIP_ITEMS = "装备道具";
	/** 分布 */
	public static final String DISTRIBUTION = "分布";
}
