/*
 * Builds a race's world and picks its sky from the race kind: a gold race gets the sunset sky and
 * every other kind gets the day sky. A null type throws NullPointerException at the switch.
 */
package com.telmevex.car.game;

import com.telmevex.car.game.session.ScreenType;
import com.telmevex.woo3d.scene.BaseScene;

/**
 * 按比赛类型创建世界。
 */
public class WorldFactory {

	public static GameWorld create(BaseScene scene, ScreenType type) {
		switch (type) {
		case GOLD_RACE:
			// 黄金赛在黄昏的赛道上
			return new GameWorld(new GameWorld.Meta("sunset"));
		default:
			return new GameWorld(new GameWorld.Meta("day"));
		}
	}
}
