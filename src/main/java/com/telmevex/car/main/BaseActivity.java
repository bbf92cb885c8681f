/*
 * Base for every screen. On create it starts the SDK and memory services and, once per process,
 * wraps the default crash handler so crashes are reported first. Resume records the current screen
 * and starts the play timer, and pause stops the timer. Options menu creation and item clicks both
 * go to one DebugMenu owned by each screen.
 */
package com.telmevex.car.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.telmevex.car.analytics.CrashReporter;
import com.telmevex.car.analytics.GameState;
import com.telmevex.car.analytics.SdkHub;
import com.telmevex.car.debug.DebugMenu;
import com.telmevex.car.debug.MemoryHelper;

/**
 * 所有界面的基类：初始化SDK与内存信息，记录当前界面与游戏时长，上报崩溃，并挂上调试菜单。
 */
public class BaseActivity extends Activity {

	/**
	 * Static, so only the first screen created installs the crash handler; later screens and
	 * re-creations skip it.
	 */
	private static boolean crashHandlerSet = false;

	private final DebugMenu debugMenu = new DebugMenu();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both only act on their first call, so every screen may call them.
		SdkHub.init(getApplicationContext());
		MemoryHelper.initialize(getApplicationContext());
		if (!crashHandlerSet) {
			crashHandlerSet = true;
			// The handler keeps the application context rather than the screen that installed it,
			// so a crash report never depends on that screen still being alive.
			final Context context = getApplicationContext();
			final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
			// 崩溃先上报，再交给原来的处理器
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread thread, Throwable e) {
					CrashReporter.reportCrash(context, e);
					if (previous != null) {
						previous.uncaughtException(thread, e);
					}
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameState.setCurrentActivity(this);
		GameState.startPlayTimer();
	}

	@Override
	protected void onPause() {
		// Stopped before super.onPause, so the timer covers only the span from resume to pause.
		GameState.stopPlayTimer();
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The result of super is dropped; whether a menu shows is decided by the debug menu alone.
		return debugMenu.createMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return debugMenu.onMenuItemSelected(item, this);
	}
}
