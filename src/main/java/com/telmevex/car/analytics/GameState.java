/*
 * Holds process-wide static state that analytics events read: player flags, the current screen
 * name, an accumulating play timer and a graphics level. setCurrentActivity or setCurrentScreen
 * store the name, and CrashReporter reads it together with the flags and play time. The timer must
 * be started before it is stopped. It also sends the device's memory class as its own event
 * through SdkHub.reporter.
 */
package com.telmevex.car.analytics;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.telmevex.car.game.session.GameSession;
import com.telmevex.car.game.session.ScreenType;
import com.telmevex.car.view2d.common.GraphicsSupport;
import com.telmevex.car.view2d.init2d.Init2dConfig;

import java.util.Map;

public class GameState {

	public static boolean newPlayer = false;

	private static long playTimeAccum = 0;

	/**
	 * Zero means the timer is stopped; otherwise it holds the System.nanoTime value of the last
	 * start. playTimeAccum sums the nanoseconds of completed start-stop spans.
	 */
	private static long playStart = 0;

	public static boolean firstRace = false;

	/**
	 * Stays "none" until a setter runs, so a crash before that reports "none".
	 */
	private static String currentScreen = "none";

	public static String getCurrentScreen() {
		// The display name is written back into the field. A second call leaves it unchanged
		// because the mapped names match none of the keys.
		currentScreen = toDisplayName(currentScreen);
		return currentScreen;
	}
	
	private static String describeScreen(ScreenType screen) {
		return screen.toString();
	}

	public static void setCurrentActivity(Activity activity) {
		// The greedy pattern drops everything up to the last dot, so a.b.MainActivity becomes
		// MainActivity, which toDisplayName later maps.
		currentScreen = activity.getClass().getName().replaceAll(".*\\.", "");
	}

	public static void reportMemoryClass(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int memoryClass = am.getMemoryClass();

		// getMemoryClass is in megabytes and is sent as a string under DISTRIBUTION, so 128
		// becomes "128".
		Map params = EventReporter.buildParams(MemoryText.DISTRIBUTION, String.valueOf(memoryClass));
		SdkHub.reporter.onEvent(context.getApplicationContext(), MemoryText.APP_MEMORY_LIMIT, params);
	}

	public static void setCurrentScreen(String screen) {
		currentScreen = screen;
	}

	public static String getGameScreenName() {
		return describeScreen(GameSession.getInstance().getScreenType());
	}

	private static String toDisplayName(String screen) {
		String displayName = screen;
		// Names without a mapping pass through unchanged, such as "none" or the simple name of an
		// unlisted activity.
		if (screen.equals("MainActivity")) {
			displayName = "主菜单";
		} else if (screen.equals("RaceActivity")) {
			displayName = "比赛中";
		} else if (screen.equals("SelectCar")) {
			displayName = "选车";
		} else if (screen.equals("SelectMap")) {
			displayName = "选赛道";
		} else if (screen.equals("TasksAndTools")) {
			displayName = "选装备";
		}

		return displayName;
	}

	public static int getGraphicsLevel() {
		// A manual quality setting takes precedence over detected capability.
		if (GameSession.isManualQuality()) {
			return getManualGraphicsLevel();
		}
		return getDetectedGraphicsLevel();
	}

	/**
	 * Returns seconds. The span since the last start is added while the timer runs. For
	 * example, 3e9 ns accumulated plus 1.5e9 ns running gives 4.5.
	 */
	public static float getPlayTime() {
		float time = playTimeAccum;
		if (playStart > 0) {
			time += System.nanoTime() - playStart;
		}
		time /= 1000000000;
		return time;
	}

	public static void startPlayTimer() {
		playStart = System.nanoTime();
	}

	public static void stopPlayTimer() {
		// Must follow startPlayTimer. Resetting playStart to 0 makes getPlayTime stop adding a
		// running span.
		playTimeAccum += System.nanoTime() - playStart;
		playStart = 0;
	}

	// 取最高满足的等级
	private static int getDetectedGraphicsLevel() {
		// Each check overwrites the previous result, so the last true check wins whatever came
		// before. For example, isLevelSupported(1) true, isLevelEnhanced(1) false and both level-3
		// checks false gives 5.
		int graphicsLevel = 1;
		if (GraphicsSupport.isLevelEnhanced(0)) {
			graphicsLevel = 2;
		}
		if (GraphicsSupport.isLevelSupported(2)) {
			graphicsLevel = 3;
		}
		if (GraphicsSupport.isLevelEnhanced(2)) {
			graphicsLevel = 4;
		}
		if (GraphicsSupport.isLevelSupported(1)) {
			graphicsLevel = 5;
		}
		if (GraphicsSupport.isLevelEnhanced(1)) {
			graphicsLevel = 6;
		}
		if (GraphicsSupport.isLevelSupported(3)) {
			graphicsLevel = 7;
		}
		if (GraphicsSupport.isLevelEnhanced(3)) {
			graphicsLevel = 8;
		}
		return graphicsLevel;
	}

	private static int getManualGraphicsLevel() {
		// Base is 5, 3 or 7 for quality 1, 2 or 3 and 1 otherwise, plus 1 if enhanced. This
		// matches the scale of the detected path, e.g. quality 2 enhanced gives 4.
		int graphicsLevel = 0;
		if (GraphicsSupport.isLevelEnhanced(Init2dConfig.getInstance().qualityLevel)) {
			graphicsLevel++;
		}
		switch (Init2dConfig.getInstance().qualityLevel) {
		case 1:
			graphicsLevel += 5;
			break;
		case 2:
			graphicsLevel += 3;
			break;
		case 3:
			graphicsLevel += 7;
			break;
		default:
			graphicsLevel += 1;
			break;
		}
		return graphicsLevel;
	}
}
