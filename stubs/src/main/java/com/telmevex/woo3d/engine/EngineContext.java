/*
 * Stand-in for the woo3d engine's context (the engine is not part of this code): the 3D world
 * (canvas), the viewport, the frame counter, and the frame loop that runs a scene on the main
 * thread.
 */
package com.telmevex.woo3d.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.b.a.bp;
import com.b.a.p;
import com.telmevex.woo3d.scene.BaseScene;
import com.telmevex.woo3d.stats.FpsCounter;

public class EngineContext implements Runnable {

	private static final long FRAME_MILLIS = 16;

	private static Context appContext;

	private final bp canvas = new bp();
	private final p viewport = new p();
	private final FpsCounter fpsCounter = new FpsCounter();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BaseScene scene;
	private long lastFrame;

	public EngineContext(Context context) {
		appContext = context.getApplicationContext();
	}

	/** The application context the loaders read assets and sounds with. */
	public static Context getAppContext() {
		return appContext;
	}

	public bp getCanvas() {
		return canvas;
	}

	public p getViewport() {
		return viewport;
	}

	public FpsCounter getFpsCounter() {
		return fpsCounter;
	}

	/** Initialises the scene now, then runs its frames while it stays enabled. */
	public void start(BaseScene scene) {
		this.scene = scene;
		scene.init();
		lastFrame = SystemClock.uptimeMillis();
		handler.post(this);
	}

	/** One frame: update, background, draw. */
	@Override
	public void run() {
		if (!scene.isEnabled()) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		long dt = now - lastFrame;
		lastFrame = now;
		viewport.clear();
		scene.update(dt);
		scene.renderBackground();
		scene.onDraw(canvas, viewport, dt);
		fpsCounter.frame();
		handler.postDelayed(this, FRAME_MILLIS);
	}
}
