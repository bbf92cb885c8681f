package com.telmevex.car.analytics;

/**
 * 开槽相关的事件文本
 * 
 */
public class SlotText {

	/** 开启装备槽 */
	public static final String OPEN_SLOT = "开启装备槽";
	/** 槽数 */
	public static final String SLOT_COUNT = "槽数";
}
