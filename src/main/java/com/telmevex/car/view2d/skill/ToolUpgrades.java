/*
 * Twelve upgrade rows, each a six-entry table indexed by level 0..5, with an optional second
 * table. A row's current level comes from its own field in Init2dConfig, picked by identity in
 * level(). applyLevel copies the current table entry into the matching Skills record. Each getter
 * either takes a level or reads the current one, so the screen can show any level's value while
 * races use the current one.
 */
package com.telmevex.car.view2d.skill;

import com.telmevex.car.view2d.init2d.Init2dConfig;

/**
 * 十二项道具强化，等级 0..5。每项有一张按等级的数值表（有的还有第二张），当前等级从玩家数据读。
 */
public class ToolUpgrades {

	/** 从 0..4 级升一级的价格，单位万金币；新玩家的 5 万够引导里的两次强化 */
	private static final int[] PRICES = { 2, 4, 8, 15, 30 };

	/** 神风：触发加速的机率(%) */
	public static final ToolUpgrades missileAcc = new ToolUpgrades(new int[] { 0, 10, 15, 20, 25, 30 }, null);
	/** 多重火力：令对手停滞(毫秒)；飞弹数 */
	public static final ToolUpgrades missileDouble = new ToolUpgrades(new int[] { 2000, 2000, 2500, 2500, 3000, 3000 },
			new int[] { 1, 2, 2, 3, 3, 4 });
	/** 鹰眼：射程(米) */
	public static final ToolUpgrades missileRange = new ToolUpgrades(new int[] { 100, 120, 140, 160, 180, 200 }, null);
	/** 快速装填：冷却(毫秒) */
	public static final ToolUpgrades missileCool = new ToolUpgrades(new int[] { 10000, 9500, 9000, 8500, 8000, 7500 }, null);
	/** 炸药专家：令对手停滞(毫秒) */
	public static final ToolUpgrades mineStop = new ToolUpgrades(new int[] { 2000, 2500, 3000, 3500, 4000, 4500 }, null);
	/** 抢钱专家：掠夺机率(%)；金币数 */
	public static final ToolUpgrades mineEarn = new ToolUpgrades(new int[] { 0, 10, 20, 30, 40, 50 },
			new int[] { 0, 100, 200, 300, 400, 500 });
	/** 布雷专家：冷却(毫秒) */
	public static final ToolUpgrades mineCool = new ToolUpgrades(new int[] { 12000, 11500, 11000, 10500, 10000, 9500 }, null);
	/** 高硬合金：持续(毫秒) */
	public static final ToolUpgrades shieldLong = new ToolUpgrades(new int[] { 3000, 3500, 4000, 4500, 5000, 5500 }, null);
	/** 生物合金：吸收攻击次数 */
	public static final ToolUpgrades shieldAbsorb = new ToolUpgrades(new int[] { 0, 1, 2, 3, 4, 5 }, null);
	/** 再组织：冷却(毫秒) */
	public static final ToolUpgrades shieldCool = new ToolUpgrades(new int[] { 15000, 14500, 14000, 13500, 13000, 12500 }, null);
	/** 燃料浓缩：持续(毫秒) */
	public static final ToolUpgrades accLong = new ToolUpgrades(new int[] { 2000, 2500, 3000, 3500, 4000, 4500 }, null);
	/** 快速点燃：冷却(毫秒) */
	public static final ToolUpgrades accCool = new ToolUpgrades(new int[] { 10000, 9500, 9000, 8500, 8000, 7500 }, null);

	/**
	 * Fixed list used by Skills' static block. A new row must be added here, in level() and, if it
	 * changes an effect, in applyLevel.
	 */
	static final ToolUpgrades[] all = { missileAcc, missileDouble, missileRange, missileCool, mineStop, mineEarn, mineCool,
			shieldLong, shieldAbsorb, shieldCool, accLong, accCool };

	private final int[] values;
	private final int[] secondValues;

	/**
	 * The constructor is private, so the twelve constants are the only instances and the identity
	 * tests in level() and applyLevel cover every row.
	 */
	private ToolUpgrades(int[] values, int[] secondValues) {
		this.values = values;
		this.secondValues = secondValues;
	}

	/** 玩家数据里的当前等级 */
	private int level() {
		Init2dConfig config = Init2dConfig.getInstance();
		if (this == missileAcc) return config.missileAccLevel;
		if (this == missileDouble) return config.missileDoubleLevel;
		if (this == missileRange) return config.missileRangeLevel;
		if (this == missileCool) return config.missileCoolLevel;
		if (this == mineStop) return config.mineStopLevel;
		if (this == mineEarn) return config.mineEarnLevel;
		if (this == mineCool) return config.mineCoolLevel;
		if (this == shieldLong) return config.shieldLongLevel;
		if (this == shieldAbsorb) return config.shieldAbsorbLevel;
		if (this == shieldCool) return config.shieldCoolLevel;
		if (this == accLong) return config.accLongLevel;
		// Any row not matched above is accCool; a stored level outside 0..5 makes the table
		// lookups throw ArrayIndexOutOfBoundsException.
		return config.accCoolLevel;
	}

	/**
	 * 把当前等级的数值写进道具的当前效果。机率、金币、飞弹数与吸收次数没有对应的效果项，
	 * 直接用无参数的取值。
	 */
	public void applyLevel() {
		// Example: missileCoolLevel 2 writes 9000 into Skills.missile.coolTime. missileAcc,
		// mineEarn and shieldAbsorb match no branch and write nothing.
		int value = values[level()];
		if (this == missileDouble) Skills.missile.stopTime = value;
		else if (this == missileRange) Skills.missile.effectValue = value;
		else if (this == missileCool) Skills.missile.coolTime = value;
		else if (this == mineStop) Skills.mine.effectValue = value;
		else if (this == mineCool) Skills.mine.coolTime = value;
		else if (this == shieldLong) Skills.shield.effectValue = value;
		else if (this == shieldCool) Skills.shield.coolTime = value;
		else if (this == accLong) Skills.acc.effectValue = value;
		else if (this == accCool) Skills.acc.coolTime = value;
	}

	/** 从 level 级升一级的价格，单位万金币 */
	public int getPrice(int level) {
		// Example: getPrice(0) is 2 and getPrice(4) is 30, that is 300000 coins; level 5 has no
		// next price, and getPrice(5) throws ArrayIndexOutOfBoundsException.
		return PRICES[level];
	}

	/** 机率，0..1 */
	public float getRate(int level) {
		// Example: missileAcc at level 2 gives 15 / 100f = 0.15; dividing by 100f keeps the
		// fraction that integer division would drop.
		return values[level] / 100f;
	}

	public float getRate() {
		return getRate(level());
	}

	public int getMoney(int level) {
		// Reads the second table, which only missileDouble and mineEarn have; for example mineEarn
		// at level 3 gives 300 coins. For every other row the table is null and this throws
		// NullPointerException.
		return secondValues[level];
	}

	public int getMoney() {
		return getMoney(level());
	}

	public int getMissileCount(int level) {
		// Example: missileDouble at level 0 fires 1 missile and at level 5 fires 4.
		return secondValues[level];
	}

	public int getMissileCount() {
		return getMissileCount(level());
	}

	/** 停滞时间(毫秒) */
	public int getStopTime(int level) {
		// Example: mineStop at level 1 gives 2500; missileDouble at level 2 also reads its first
		// table, 2500.
		return values[level];
	}

	public int getRange(int level) {
		// Example: missileRange at level 3 gives 160 metres.
		return values[level];
	}

	/** 冷却时间(毫秒)；为 float，除以 1000 得带小数的秒数 */
	public float getCoolTime(int level) {
		// Example: missileCool at level 2 gives 9000f, and 9000 / 1000 is 9.0 seconds.
		return values[level];
	}

	public float getCoolTime() {
		return getCoolTime(level());
	}

	/** 持续时间(毫秒) */
	public int getDuration(int level) {
		// Example: shieldLong at level 5 lasts 5500 ms, and accLong at level 0 lasts 2000 ms.
		return values[level];
	}

	public int getAbsorbCount(int level) {
		// Example: shieldAbsorb at level 0 absorbs nothing, and at level 5 it absorbs 5 hits.
		return values[level];
	}

	public int getAbsorbCount() {
		return getAbsorbCount(level());
	}
}
