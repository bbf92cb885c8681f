/*
 * Holds string constants for skill events: one parameter key, LEVEL, and twelve skill names. Each
 * value is the literal text callers receive, so renaming a constant is local to code but editing a
 * string changes that text.
 */
package com.telmevex.car.analytics;

/**
 * 技能事件文本
 * 
 */
public class SkillText {

	/** 等级 */
	public static final String LEVEL = "等级";

	public static final String SKILL_WIND = "神风";
	public static final String SKILL_MULTI_FIRE = "多重火力";
	public static final String SKILL_EAGLE_EYE = "鹰眼";
	public static final String SKILL_FAST_RELOAD = "快速装填";
	public static final String SKILL_BOMB_EXPERT = "炸药专家";
	public static final String SKILL_MONEY_EXPERT = "抢钱专家";
	public static final String SKILL_MINE_EXPERT = "布雷专家";
	public static final String SKILL_HARD_ALLOY = "高硬合金";
	public static final String SKILL_BIO_ALLOY = "生物合金";
	public static final String SKILL_REORGANIZE = "再组织";
	public static final String SKILL_FUEL_CONCENTRATE = "燃料浓缩";
	public static final String SKILL_QUICK_IGNITE = "快速点燃";
	
}
