/*
 * Race screen. On create it sets the race kind from the intent, stores the screen size, shows the
 * loading dialog, builds the race scene on a new engine and starts it, then queues the dialog's
 * close on the UI thread. When the debug switch is on it also opens the performance window fed
 * with the engine's canvas and FPS counter. Pause, resume, touch and destroy are passed on to the
 * scene.
 */
package com.telmevex.car.main;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.telmevex.car.debug.DebugWindow;
import com.telmevex.car.debug.PerformanceProfilingWindow;
import com.telmevex.car.display.ScreenSize;
import com.telmevex.car.game.session.GameSession;
import com.telmevex.car.game.session.ScreenType;
import com.telmevex.car.scene.Loading;
import com.telmevex.car.scene.RaceScene;
import com.telmevex.car.settings.DebugSettings;
import com.telmevex.woo3d.engine.EngineContext;

/**
 * 比赛界面：显示载入，初始化比赛场景并运行，载入完后关闭载入。
 */
public class RaceActivity extends BaseActivity {

	/** Intent extra: the name of the race's ScreenType; the normal race without it. */
	public static final String EXTRA_SCREEN_TYPE = "screenType";

	private RaceScene scene;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String type = getIntent().getStringExtra(EXTRA_SCREEN_TYPE);
		// A missing extra means a normal race. A name matching no constant, such as the text 黄金赛
		// instead of GOLD_RACE, makes valueOf throw IllegalArgumentException.
		GameSession.getInstance().setScreenType(type == null ? ScreenType.NORMAL_RACE : ScreenType.valueOf(type));

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ScreenSize.width = metrics.widthPixels;
		ScreenSize.height = metrics.heightPixels;

		Loading.create(this);
		Loading.getInstance().showDialogAsync();
		EngineContext engine = new EngineContext(this);
		scene = new RaceScene(0, engine);
		engine.start(scene);
		// Showing and the progress are posted to the UI thread: the close is posted after them.
		getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				Loading.getInstance().close();
			}
		});

		// Read only here, so turning the switch on in the debug menu takes effect at the next
		// race.
		if (DebugSettings.getInstance().performanceWindow) {
			PerformanceProfilingWindow.canvas = engine.getCanvas();
			PerformanceProfilingWindow.fpsCounter = engine.getFpsCounter();
			DebugWindow.openWindow(this, PerformanceProfilingWindow.class);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		scene.onResume();
	}

	@Override
	protected void onPause() {
		// The scene pauses before BaseActivity's pause, which then stops the play timer.
		scene.onPause();
		super.onPause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scene.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		// The scene is released and then destroyed while the activity still exists, before super
		// tears the screen down.
		scene.release();
		scene.destroy();
		super.onDestroy();
	}
}
