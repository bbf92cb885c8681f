/*
 * Four shared effect records, one per tool. The class's static block fills them from the player's
 * current upgrade levels through ToolUpgrades, and later calls to applyLevel overwrite single
 * fields.
 */
package com.telmevex.car.view2d.skill;

/**
 * 四种道具的当前效果：飞弹、地雷、防御、加速。数值由 ToolUpgrades 按强化等级写入。
 */
public class Skills {

	public static final Skills missile = new Skills();
	public static final Skills mine = new Skills();
	public static final Skills shield = new Skills();
	public static final Skills acc = new Skills();

	static {
		// 初值取玩家数据里的等级
		for (ToolUpgrades upgrade : ToolUpgrades.all) {
			// Fields no upgrade writes keep 0; for example the mine's, shield's and acceleration's
			// stopTime.
			upgrade.applyLevel();
		}
	}

	/** 令对手停滞(毫秒) */
	int stopTime;
	/** 飞弹射程(米)；地雷停滞、防御与加速持续(毫秒) */
	int effectValue;
	/** 冷却(毫秒) */
	float coolTime;

	public int getStopTime() {
		return stopTime;
	}

	public int getEffectValue() {
		return effectValue;
	}

	public float getCoolTime() {
		return coolTime;
	}
}
