/*
 * Lazily created single holder of the player's data, read and changed in place through public
 * fields. Each upgrade level indexes a six-entry ToolUpgrades table, so it must stay within 0..5.
 * The cooldown array starts as four zeros, one per tool.
 */
package com.telmevex.car.view2d.init2d;

/**
 * 玩家数据：金币、奖杯、画质、新手提示、十二项强化等级与四种道具的冷却时间。
 */
public class Init2dConfig {

	private static Init2dConfig instance;

	public static Init2dConfig getInstance() {
		if (instance == null) {
			instance = new Init2dConfig();
		}
		return instance;
	}

	/** 金币；新玩家的初始金币够新手引导里的两次强化 */
	public int money = 50000;
	/** 奖杯 */
	public int cupCount;
	/** 玩家选的画质 0..3；-1 为未选，由设备自动决定 */
	public int qualityLevel = -1;
	/** 普通赛新手提示 */
	public boolean noviceTipEnabled;

	// 强化等级 0..5
	public int missileAccLevel;
	public int missileDoubleLevel;
	public int missileRangeLevel;
	public int missileCoolLevel;
	public int mineStopLevel;
	public int mineEarnLevel;
	public int mineCoolLevel;
	public int shieldLongLevel;
	public int shieldAbsorbLevel;
	public int shieldCoolLevel;
	public int accLongLevel;
	public int accCoolLevel;

	/** 道具剩余冷却时间(秒)：0 飞弹、1 地雷、2 防御、3 加速 */
	public int[] toolCooldowns = new int[4];
}
