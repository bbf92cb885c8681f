/*
 * Keeps one race's track meta, a millisecond clock and flags for pause and destruction. update
 * adds each frame's dt to the clock only while the world is not paused. draw stores whatever the
 * canvas's render returns for the viewport in PerformanceProfilingWindow.drawCallsSnapshot.
 * destroy only raises the flag that isDestroyed reports.
 */
package com.telmevex.car.game;

import android.view.MotionEvent;

import com.b.a.bp;
import com.b.a.p;
import com.telmevex.car.debug.PerformanceProfilingWindow;

/**
 * 一场比赛的世界：赛道信息、时钟、绘制。
 * A plain stand-in: the race itself (cars, track, items, rules) is not in this code.
 */
public class GameWorld {

	/** 赛道信息 */
	public static class Meta {
		public final SkyMeta sky;

		Meta(String skyName) {
			sky = new SkyMeta(skyName);
		}
	}

	/** 赛道的天空：sky/textures/sky_<name>.jpg */
	public static class SkyMeta {
		public final String name;

		SkyMeta(String name) {
			this.name = name;
		}
	}

	private final Meta meta;

	/** 比赛时钟（毫秒） */
	private long time;

	private boolean paused;

	private boolean destroyed;

	/**
	 * Package-private, so only code in this package, such as WorldFactory, can build a world.
	 */
	GameWorld(Meta meta) {
		this.meta = meta;
	}

	public Meta getMeta() {
		return meta;
	}

	public long getTime() {
		return time;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	/**
	 * Example: a dt of 16 while running moves the clock from 1000 to 1016; while paused the clock
	 * stays at 1000, and onResume lets it move again.
	 */
	public void update(long dt) {
		if (!paused) {
			time += dt;
		}
	}

	public void draw(bp canvas, p viewport, long dt) {
		PerformanceProfilingWindow.drawCallsSnapshot = canvas.render(viewport);
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	/** The world takes every touch. */
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	/** No message of the world's own yet. */
	public void onMessage(int what, Object[] args) {
	}

	public void destroy() {
		destroyed = true;
	}
}
