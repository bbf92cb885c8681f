/*
 * Holds the analytics and service objects as public static fields, which are null until init runs.
 * init builds them once. The SDK type comes from SdkConfig; only TALKING_GAME is accepted, and any
 * other value throws.
 */
package com.telmevex.car.analytics;

import android.content.Context;

import com.telmevex.car.config.SdkConfig;

/**
 * 第三方SDK组件
 * 
 */
public final class SdkHub {
	
	public static Tracker tracker;
	
	public static PaymentService payment;
	
	public static CrashService crash;
	
	public static StatService stat;
	
	public static AdService ad;
	
	public static EventReporter reporter;
	
	private static boolean initialized = false;

	public static void init(Context context) {
		// The flag is set only after initSdk returns, so a throw leaves it false and a later init
		// tries again.
		if (!initialized) {
			initSdk(context);
			initialized = true;
		}
	}

	private static void initSdk(Context context) {
		switch (SdkConfig.analyticsSdk) {
		case TALKING_GAME:
			createSdks(context);
			break;
		default:
			throw new RuntimeException("错误的数据分析SDK类型: " + SdkConfig.analyticsSdk);
		}
	}

	/**
	 * 创建SDK
	 */
	private static void createSdks(Context context) {
		// 指派为相应实现类
		tracker = new TrackerImpl(context);
		stat = new StatImpl();
		ad = new AdImpl();
		crash = new CrashServiceImpl();
		payment = new PaymentImpl();
		reporter = new EventReporterImpl();
	}

}
