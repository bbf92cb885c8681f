/*
 * Lazily created single holder of the current race kind, which stays NORMAL_RACE until set and is
 * written by RaceActivity from its intent. isManualQuality reads the player's quality choice from
 * Init2dConfig.
 */
package com.telmevex.car.game.session;

import com.telmevex.car.view2d.init2d.Init2dConfig;

/**
 * 当前这局游戏的状态。
 */
public class GameSession {

	private static GameSession instance;

	private ScreenType screenType = ScreenType.NORMAL_RACE;

	public static GameSession getInstance() {
		if (instance == null) {
			instance = new GameSession();
		}
		return instance;
	}

	/**
	 * True once the player has chosen a quality level; -1 leaves it to the device.
	 */
	public static boolean isManualQuality() {
		// Example: a qualityLevel of 2 gives true, and the unset -1 gives false.
		return Init2dConfig.getInstance().qualityLevel >= 0;
	}

	public ScreenType getScreenType() {
		return screenType;
	}

	public void setScreenType(ScreenType screenType) {
		this.screenType = screenType;
	}
}
