/*
 * Race kinds, each carrying display text that toString returns; valueOf still takes the constant's
 * name, not this text.
 */
package com.telmevex.car.game.session;

/**
 * 比赛类型
 */
public enum ScreenType {
	/** 普通赛 */
	NORMAL_RACE("普通赛"),
	/** 黄金赛 */
	GOLD_RACE("黄金赛");

	private final String text;

	ScreenType(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
