package com.telmevex.car.analytics;

/**
 * 计费相关的事件文本
 * 
 */
public class BillingText {

	/** 移动MM计费失败 */
	public static final String CMCC_BILLING_FAIL = "移动MM计费失败";
	/** 联通计费失败 */
	public static final String UNICOM_BILLING_FAIL = "联通计费失败";
	/** Cooee计费失败 */
	public static final String COOEE_BILLING_FAIL = "Cooee计费失败";
	/** 计费点 */
	public static final String BILLING_POINT = "计费点";
	/** 原因 */
	public static final String REASON = "原因";
}
