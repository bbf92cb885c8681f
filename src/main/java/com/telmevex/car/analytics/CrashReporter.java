/*
 * Builds and sends one crash event for a Throwable. It picks a reason from the exception type and
 * samples memory figures through MemoryHelper, the Java runtime and Debug. It then adds player and
 * screen state read from GameState, buckets the play time, and passes the map to SdkHub.reporter.
 * SdkHub.init must have run first, because reporter is only assigned there.
 */
package com.telmevex.car.analytics;

import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.telmevex.car.debug.MemoryHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Map;

public class CrashReporter {
	
	public static void reportCrash(Context context, Throwable t) {
		// 崩溃事件名
		String eventId = CrashKeys.CRASH_EVENT;
		// 参数
		Map params;
		
		// 原因
		if (t instanceof OutOfMemoryError) {
			// instanceof also matches subclasses, and any other Throwable, including other Errors,
			// falls to OTHER. The map returned by buildParams must accept the later put calls.
			params = EventReporter.buildParams(CrashKeys.REASON, CrashKeys.OUT_OF_MEMORY);
		} else if (t instanceof NullPointerException) {
			params = EventReporter.buildParams(CrashKeys.REASON, CrashKeys.NULL_POINTER);
		} else {
			params = EventReporter.buildParams(CrashKeys.REASON, CrashKeys.OTHER);
		}
		
		// 内存容量信息
		MemoryHelper.initialize(context);
		// initialize then update runs on every report, so the figures are sampled at crash time
		// rather than reused from an earlier read.
		MemoryHelper.getInstance().update();
		// The pattern has no decimals, so with HALF_UP 12.5 formats as "13" and 12.4 as "12".
		DecimalFormat df0 = new DecimalFormat("####0");
		df0.setRoundingMode(RoundingMode.HALF_UP);
		// 内存上限
		String memoryClass = MemoryHelper.getInstance().memoryClassMb + "M";
		
		// 系统空闲内存
		String v = "";
		// The cast truncates before bucketing, so 10.9 MB becomes 10 and lands in "<10M". Each
		// lower bound is exclusive, so 50 gives "25 - 50M".
		int availMemMb = (int) MemoryHelper.getInstance().availMemMb;
		if (availMemMb > 100) {
			v = ">100M";
		} else if (availMemMb > 50 && availMemMb <= 100) {
			v = "50 - 100M";
		} else if (availMemMb > 25 && availMemMb <= 50) {
			v = "25 - 50M";
		} else if (availMemMb > 10 && availMemMb <= 25) {
			v = "10 - 25M";
		} else {
			v = "<10M";
		}
		String systemFreeMemory = v;
		
		// App虚拟机已使用内存
		float javaHeapTotalMb = Runtime.getRuntime().totalMemory() / (1024f * 1024f);
		float javaHeapFreeSizeMb = Runtime.getRuntime().freeMemory() / (1024f * 1024f);
		// Used Java heap is the heap the runtime has currently reserved minus its free part, not
		// the heap limit.
		String appVM = df0.format(javaHeapTotalMb - javaHeapFreeSizeMb) + "M";
		
		// App本地内存使用
		float nativeHeapAllocatedMb = Debug.getNativeHeapAllocatedSize() / (1024f * 1024f);
		String appNative = df0.format(nativeHeapAllocatedMb) + "M";
		
		// App总内存消耗
		float appTotalSizeMb = (javaHeapTotalMb - javaHeapFreeSizeMb) + nativeHeapAllocatedMb;
		String appTotal = df0.format(appTotalSizeMb) + "M";
		
		// 系统
		params.put(CrashKeys.SYSTEM, Build.VERSION.RELEASE);
		// 内存上限
		params.put(CrashKeys.MEMORY_LIMIT, memoryClass);
		// 系统空闲内存
		params.put(CrashKeys.FREE_SYSTEM_MEMORY, systemFreeMemory);
		// App虚拟机已使用内存
		params.put(CrashKeys.APP_VM_MEMORY, appVM);
		// App本地内存使用
		params.put(CrashKeys.APP_NATIVE_MEMORY, appNative);
		// App总内存消耗
		params.put(CrashKeys.APP_TOTAL_MEMORY, appTotal);
		
		// 是否为新玩家
		params.put(CrashKeys.IS_NEW_PLAYER, GameState.newPlayer);
		// 是否为第一场比赛
		params.put(CrashKeys.IS_FIRST_RACE, GameState.firstRace);
		// 崩溃时所在界面
		params.put(CrashKeys.CRASH_SCREEN, GameState.getCurrentScreen());
		
		// 本次游戏时长
		v = "";
		int playTimeSeconds = (int) GameState.getPlayTime();
		// Thresholds are in seconds and exclusive: exactly 600 gives "5 - 10分钟", 601 gives "10 -
		// 30分钟", and 45 gives "30秒 - 1分钟".
		if (playTimeSeconds > 60 * 30) {
			v = ">30分钟";
		} else if (playTimeSeconds > 60 * 10) {
			v = "10 - 30分钟";
		} else if (playTimeSeconds > 60 * 5) {
			v = "5 - 10分钟";
		} else if (playTimeSeconds > 60 * 1) {
			v = "1 - 5分钟";
		} else if (playTimeSeconds > 30) {
			v = "30秒 - 1分钟";
		} else if (playTimeSeconds > 10) {
			v = "10 - 30秒 ";
		} else {
			v = "<10秒";
		}
		String playDuration = v;
		// 本次游戏时长
		params.put(CrashKeys.PLAY_DURATION, playDuration);
		
		// 上报事件
		SdkHub.reporter.onEvent(context, eventId, params);
	}
}
