/*
 * Lazily created singleton holding the latest system available memory and the app's memory class,
 * both in megabytes. initialize must run before getInstance, which otherwise throws, and update
 * refreshes both values.
 */
package com.telmevex.car.debug;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryHelper {
	private static MemoryHelper instance;

	public static MemoryHelper getInstance() {
		if (instance == null) {
			throw new RuntimeException("先调用MemoryHelper.CreateSingleton进行初始化！");
		}
		return instance;
	}

	public static void initialize(Context context) {
		if (instance == null) {
			instance = new MemoryHelper(context);
		}
	}

	/**
	 * Static path that needs no initialized instance.
	 */
	public static int getMemoryClass(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return am.getMemoryClass();
	}

	private MemoryHelper(final Context context) {
		this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	private ActivityManager activityManager;
	private ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

	public float availMemMb;
	public float memoryClassMb;

	private void refreshMemoryClass() {
		// Zero marks the memory class as not yet fetched, so after the first nonzero answer it is
		// never queried again.
		if (memoryClassMb == 0) {
			memoryClassMb = activityManager.getMemoryClass();
		}
	}

	private void refreshMemoryInfo() {
		activityManager.getMemoryInfo(memoryInfo);
		// Shifting right by 20 divides the byte count by 1048576 and drops the remainder;
		// 1610612736 gives 1536.
		availMemMb = memoryInfo.availMem >> 20;
	}

	public void update() {
		refreshMemoryClass();
		refreshMemoryInfo();
	}
}
