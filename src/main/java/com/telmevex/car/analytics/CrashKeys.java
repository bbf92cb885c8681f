/*
 * Names the crash event, its parameter keys and the three reason values that CrashReporter fills
 * in. Each value is the literal text placed in the event, so editing a string changes what is
 * reported, while renaming a constant changes only code.
 */
package com.telmevex.car.analytics;

public class CrashKeys {

	/** 游戏崩溃 */
	public static final String CRASH_EVENT = "游戏崩溃";
	
	/** 原因 */
	public static final String REASON = "原因";
	/** 内存不足 */
	public static final String OUT_OF_MEMORY = "内存不足"; 
	/** NullPointer */
	public static final String NULL_POINTER = "NullPointer"; 
	/** 其它 */
	public static final String OTHER = "其它"; 
	
	/** 内存上限 */
	public static final String MEMORY_LIMIT = "内存上限";
	/** 系统空闲内存 */
	public static final String FREE_SYSTEM_MEMORY = "系统空闲内存";
	/** App虚拟机已使用内存 */
	public static final String APP_VM_MEMORY = "app已用VM内存";
	/** App本地内存使用 */
	public static final String APP_NATIVE_MEMORY = "app已用native内存";
	/** App总内存消耗 */
	public static final String APP_TOTAL_MEMORY = "app已用总内存";
	
	/** 系统 */
	public static final String SYSTEM = "系统";
	/** 是否为新玩家 */
	public static final String IS_NEW_PLAYER = "是否为新玩家"; 
	/** 是否为第一场比赛 */
	public static final String IS_FIRST_RACE = "是否为第一场比赛";
	/** 崩溃时所在界面 */
	public static final String CRASH_SCREEN = "崩溃时所在界面";
	/** 本次游戏时长 */
	public static final String PLAY_DURATION = "本次游戏时长";
}
