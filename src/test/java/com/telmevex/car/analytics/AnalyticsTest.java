/*
 * Robolectric tests of the analytics code: service setup, crash reports with their memory and
 * play-time buckets, screen names, play time, the memory class event, graphics levels and race
 * names. Static state is reset by reflection before each test. Events are caught by a recording
 * reporter or read back from the log. Time moves only when a test advances the shadow clock.
 */
package com.telmevex.car.analytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.telmevex.car.config.SdkConfig;
import com.telmevex.car.debug.MemoryHelper;
import com.telmevex.car.game.session.GameSession;
import com.telmevex.car.game.session.ScreenType;
import com.telmevex.car.main.BaseActivity;
import com.telmevex.car.view2d.init2d.Init2dConfig;
import com.telmevex.car.view2d.store.StoreBuyGold;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(org.robolectric.RobolectricTestRunner.class)
// instrumented, so its System.nanoTime() reads the clock the test advances
@Config(instrumentedPackages = "com.telmevex.car.analytics.GameState")
public class AnalyticsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the system ActivityManager, used to set the memory class and free memory that the
	 * reports read.
	 */
	private final ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
	private String lastId;
	private Map last;
	private Throwable handedOn;

	/**
	 * Put into SdkHub.reporter by some tests; it keeps only the latest event's id and parameters.
	 */
	private final EventReporter recorder = new EventReporter() {
		@Override
		public void onEvent(Context context, String eventId, Map params) {
			lastId = eventId;
			last = params;
		}
	};

	/** Sets each static field of the class back to false, 0, "none" or null. */
	private static void reset(Class<?> c) throws Exception {
		// Declared fields only, so inherited statics are untouched; setAccessible lets it write
		// private ones.
		for (Field f : c.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
				f.setAccessible(true);
				Class<?> t = f.getType();
				f.set(null, t == boolean.class ? false : t == long.class ? 0L : t == String.class ? "none" : null);
			}
		}
	}

	@Before
	public void setUp() throws Exception {
		reset(SdkHub.class);
		reset(GameState.class);
		reset(MemoryHelper.class);
		// State outside the reset classes is set by hand: the accepted SDK type, no manual quality
		// and a normal race.
		SdkConfig.analyticsSdk = SdkConfig.AnalyticsSdk.TALKING_GAME;
		Init2dConfig.getInstance().qualityLevel = -1;
		GameSession.getInstance().setScreenType(ScreenType.NORMAL_RACE);
	}

	private void setAvailMb(long mb) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// Megabytes to bytes: 200 << 20 is 209715200.
		info.availMem = mb << 20;
		am.setMemoryInfo(info);
	}

	private static void advanceSeconds(double s) {
		// Parts below a millisecond are cut off: 1800.5 s advances 1800500 ms.
		ShadowSystemClock.advanceBy(Duration.ofMillis((long) (s * 1000)));
	}

	@Test
	public void launchedScreenCreatesServicesOnce() {
		Robolectric.buildActivity(StoreBuyGold.class).setup();
		// Snapshot taken after the first launch; the second launch must leave every reference on
		// the same instance.
		Object[] made = { SdkHub.tracker, SdkHub.payment, SdkHub.crash, SdkHub.stat, SdkHub.ad, SdkHub.reporter };
		Robolectric.buildActivity(StoreBuyGold.class).setup();
		assertArrayEquals(made, new Object[] { SdkHub.tracker, SdkHub.payment, SdkHub.crash, SdkHub.stat, SdkHub.ad, SdkHub.reporter });
		for (Object service : made) {
			assertNotNull(service);
		}
	}

	@Test
	public void otherSdkTypeThrowsAndLeavesServicesUnset() {
		// NONE is a valid enum value, but init rejects it with the message checked below.
		SdkConfig.analyticsSdk = SdkConfig.AnalyticsSdk.NONE;
		try {
			SdkHub.init(app);
			fail();
		} catch (RuntimeException e) {
			assertEquals("错误的数据分析SDK类型: NONE", e.getMessage());
		}
		assertNull(SdkHub.tracker);
		assertNull(SdkHub.reporter);
		// not marked initialized: a later init with the right type still creates them
		SdkConfig.analyticsSdk = SdkConfig.AnalyticsSdk.TALKING_GAME;
		SdkHub.init(app);
		assertNotNull(SdkHub.reporter);
	}

	@Test
	public void crashInScreenIsReportedThenHandedOn() throws Exception {
		// Puts crashHandlerSet back to false, so this launch installs its handler over the lambda
		// set next, and that lambda then receives the crash.
		reset(BaseActivity.class);
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn = e);
		am.setMemoryClass(64);
		// 200 MB free falls in the top bucket, >100M, and the memory class of 64 shows as 64.0M.
		setAvailMb(200);
		GameState.newPlayer = true;
		Robolectric.buildActivity(StoreBuyGold.class).setup();
		// 45 seconds of play falls in the 30秒 - 1分钟 bucket.
		advanceSeconds(45);
		Throwable crash = new NullPointerException();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertSame(crash, handedOn);
		// The log line is the id, a space and the map's text, hence the 游戏崩溃 { prefix. The map's
		// order is not fixed, so each part is searched for on its own.
		String log = ShadowLog.getLogsForTag("EventReporter").get(0).msg;
		for (String part : new String[] { "游戏崩溃 {", "原因=NullPointer", "内存上限=64.0M", "系统空闲内存=>100M",
				"app已用VM内存=", "app已用native内存=", "app已用总内存=", "系统=" + Build.VERSION.RELEASE, "是否为新玩家=true",
				"是否为第一场比赛=false", "崩溃时所在界面=StoreBuyGold", "本次游戏时长=30秒 - 1分钟" }) {
			assertTrue(log, log.contains(part));
		}
	}

	@Test
	public void crashReasonsAndBuckets() {
		SdkHub.reporter = recorder;
		// OutOfMemoryError and NullPointerException get their own reasons; any other throwable is
		// reported as 其它.
		Throwable[] crashes = { new OutOfMemoryError(), new NullPointerException(), new IllegalStateException() };
		String[] reasons = { "内存不足", "NullPointer", "其它" };
		for (int i = 0; i < 3; i++) {
			CrashReporter.reportCrash(app, crashes[i]);
			assertEquals("游戏崩溃", lastId);
			assertEquals(reasons[i], last.get("原因"));
		}
		// Limits are 100, 50, 25 and 10 MB, and a value exactly on a limit goes to the lower
		// bucket: 100 gives 50 - 100M, and 10 gives <10M.
		long[] availMb = { 101, 100, 51, 50, 26, 25, 11, 10 };
		String[] memory = { ">100M", "50 - 100M", "50 - 100M", "25 - 50M", "25 - 50M", "10 - 25M", "10 - 25M", "<10M" };
		for (int i = 0; i < availMb.length; i++) {
			setAvailMb(availMb[i]);
			CrashReporter.reportCrash(app, crashes[2]);
			assertEquals(memory[i], last.get("系统空闲内存"));
		}
		// whole seconds, truncated: on a limit goes to the lower bucket
		int[] seconds = { 1801, 1800, 601, 600, 301, 300, 61, 60, 31, 30, 11, 10 };
		String[] time = { ">30分钟", "10 - 30分钟", "10 - 30分钟", "5 - 10分钟", "5 - 10分钟", "1 - 5分钟", "1 - 5分钟",
				"30秒 - 1分钟", "30秒 - 1分钟", "10 - 30秒 ", "10 - 30秒 ", "<10秒" };
		for (int i = 0; i < seconds.length; i++) {
			GameState.startPlayTimer();
			// Half a second past each whole count tests the truncation: 1800.5 s counts as 1800
			// and lands in 10 - 30分钟.
			advanceSeconds(seconds[i] + 0.5);
			CrashReporter.reportCrash(app, crashes[2]);
			assertEquals(time[i], last.get("本次游戏时长"));
		}
	}

	@Test
	public void screenNames() {
		Robolectric.buildActivity(StoreBuyGold.class).setup();
		assertEquals("StoreBuyGold", GameState.getCurrentScreen());
		// Pairs of a name that is set and the name expected back; unmapped none comes back
		// unchanged.
		String[] names = { "MainActivity", "主菜单", "RaceActivity", "比赛中", "SelectCar", "选车", "SelectMap", "选赛道",
				"TasksAndTools", "选装备", "none", "none" };
		for (int i = 0; i < names.length; i += 2) {
			GameState.setCurrentScreen(names[i]);
			assertEquals(names[i + 1], GameState.getCurrentScreen());
		}
	}

	@Test
	public void playTimeCountsResumedSpansOnly() {
		ActivityController<StoreBuyGold> screen = Robolectric.buildActivity(StoreBuyGold.class).setup();
		advanceSeconds(20);
		screen.pause();
		advanceSeconds(100);
		screen.resume();
		advanceSeconds(10);
		screen.pause();
		advanceSeconds(50);
		screen.resume();
		advanceSeconds(5);
		// Only resumed spans count: 20 + 10 + 5 = 35 seconds, while the 100 and 50 paused seconds
		// add nothing, and so do the last 60.
		assertEquals(35f, GameState.getPlayTime(), 0.1f);
		screen.pause();
		advanceSeconds(60);
		assertEquals(35f, GameState.getPlayTime(), 0.1f);
	}

	@Test
	public void reportMemoryClass() {
		SdkHub.reporter = recorder;
		am.setMemoryClass(96);
		GameState.reportMemoryClass(app);
		assertEquals("APP内存上限", lastId);
		// The memory class is sent as text, so 96 becomes the string 96.
		assertEquals("96", last.get("分布"));
	}

	@Test
	public void graphicsLevelOnBothPathsInOrder() {
		MemoryHelper.initialize(app);
		// automatic: the last passing check wins
		int[] memoryClass = { 31, 32, 47, 48, 63, 64, 96, 127, 128 };
		// The expected levels follow checks run in the order level 0, 2, 1, 3, each first
		// supported (odd result) and then enhanced (the next even result). For example, 96 MB
		// gives 6 for level 1 enhanced, but the later supported check for level 3 wins with 7.
		int[] level = { 1, 3, 3, 5, 5, 7, 7, 7, 8 };
		for (int i = 0; i < memoryClass.length; i++) {
			MemoryHelper.getInstance().memoryClassMb = memoryClass[i];
			assertEquals(level[i], GameState.getGraphicsLevel());
		}
		// manual: quality 0..3 at 96 MB (enhanced but for 3), then at 31 MB (none enhanced)
		int[] manual = { 2, 6, 4, 7, 1, 5, 3, 7 };
		for (int i = 0; i < 8; i++) {
			MemoryHelper.getInstance().memoryClassMb = i < 4 ? 96 : 31;
			Init2dConfig.getInstance().qualityLevel = i % 4;
			assertEquals(manual[i], GameState.getGraphicsLevel());
		}
	}

	@Test
	public void gameScreenNameFromRaceKind() {
		// The normal race set in setUp gives 普通赛, the text of its ScreenType.
		assertEquals("普通赛", GameState.getGameScreenName());
		GameSession.getInstance().setScreenType(ScreenType.GOLD_RACE);
		assertEquals("黄金赛", GameState.getGameScreenName());
	}
}
