/*
 * Stand-in for the woo3d engine's scene (the engine is not part of this code): the hooks a scene
 * overrides, and the entries the engine's loop and the screen call them through.
 */
package com.telmevex.woo3d.scene;

import android.view.MotionEvent;

import com.b.a.bp;
import com.b.a.p;
import com.telmevex.woo3d.engine.EngineContext;

public abstract class BaseScene {

	private final int id;
	private final bp canvas;
	private final p viewport;
	private boolean enabled;

	public BaseScene(int id, EngineContext env) {
		this.id = id;
		canvas = env.getCanvas();
		viewport = env.getViewport();
	}

	/** The engine runs the frames of an enabled scene only. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Called by the engine once: lighting, world, content; then the scene runs. */
	public final void init() {
		setupLighting(canvas);
		prepareWorld(canvas);
		initWorld(canvas);
		setEnabled(true);
	}

	/** Called by the engine each frame, before the background and the draw. */
	public final void update(long dt) {
		onUpdate(canvas, viewport, dt);
	}

	/** Called by the screen with its touches; true when handled. */
	public final boolean onTouchEvent(MotionEvent event) {
		return onTouch(event, canvas, viewport);
	}

	/** Called by the screen when it goes: frees what the scene holds. */
	public final void release() {
		onRelease();
	}

	protected abstract void prepareWorld(bp canvas);

	protected abstract void setupLighting(bp canvas);

	protected abstract void initWorld(bp canvas);

	protected abstract void onUpdate(bp canvas, p viewport, long dt);

	public abstract void onDraw(bp canvas, p viewport, long dt);

	public abstract void renderBackground();

	protected abstract boolean onTouch(MotionEvent event, bp canvas, p viewport);

	/** The scene's own messages; the base has none. */
	public void onMessage(int what, Object[] args, bp canvas, p viewport) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	protected void onRelease() {
	}

	/** Ends the scene: the engine runs no more of its frames. */
	public void destroy() {
		setEnabled(false);
	}
}
