/*
 * Base for a floating overlay run as a started Service, where a subclass supplies the layout,
 * position, size, update interval and per-tick work. The first plain start intent inflates the
 * layout, adds it to the WindowManager, loads labels, creates a Handler on the calling thread and
 * starts DebugWindowThread. That thread calls onUpdate once per interval while running stays true.
 * A start intent with action "close" clears running and stops the service; the thread then leaves
 * its loop and posts a DebugWindowStopTask through the same Handler.
 */
package com.telmevex.car.debug;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.telmevex.woo3d.log.Logger;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public abstract class DebugWindow extends Service {
	private WindowManager.LayoutParams layoutParams;
	protected View view;
	boolean running;
	protected Handler handler;
	protected DecimalFormat format;

	abstract int getGravity();

	abstract long getUpdateInterval();

	protected abstract int getLayoutResId();

	protected abstract int getHeight();

	protected abstract int getWidth();

	protected abstract int getX();

	protected abstract int getY();

	protected abstract void loadLabels();

	protected abstract void onUpdate();

	/**
	 * Delivers the close action to the running instance through onStartCommand, so the running
	 * flag is cleared before the service stops.
	 */
	public static void closeWindow(Context context,Class windowClass) {
		Logger.log("disable debug window");
		Intent intent = new Intent();
		intent.setClass(context.getApplicationContext(), windowClass);
		intent.setAction("close");
		context.startService(intent);
		Logger.log("send msg to stop service");
	}

	/**
	 * An intent with no action means open; repeated opens do nothing once running is set.
	 */
	public static void openWindow(Context context,Class windowClass){
		Intent intent = new Intent();
		intent.setClass(context.getApplicationContext(), windowClass);
		context.startService(intent);
	}
	
	// called by the update thread once it has stopped
	void postStop() {
		// Runs on the update thread, so the stop work is handed to the Handler to run on the
		// thread that created it.
		handler.post(new DebugWindowStopTask(this));
	}

	/**
	 * Must follow createView, since it adds the view and layout params built there.
	 */
	private void attachView() {
		WindowManager wm = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.addView(view, layoutParams);
		// Two-decimal formatter used by subclasses, created before the update thread starts; for
		// example, 38.0 prints as 38.00.
		format = new DecimalFormat("####0.00");
		format.setRoundingMode(RoundingMode.HALF_UP);
	}

	private void createView() {
		LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
		view = inflater.inflate(getLayoutResId(), null);
		view.setEnabled(false);

		layoutParams = new WindowManager.LayoutParams();
		layoutParams.format = PixelFormat.TRANSLUCENT;
		// System overlay type, so the window draws above application windows.
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		layoutParams.gravity = getGravity();
		//never take key input focus
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		//place the window within the entire screen
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		//landscape
		layoutParams.screenOrientation = 0;
		layoutParams.x = getX();
		layoutParams.y = getY();
		layoutParams.width = getWidth();
		layoutParams.height = getHeight();
	}

	private void startUpdateThread() {
		new Thread(new DebugWindowThread(this)).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.log("debug window on create");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.log("debug window onStartCommand");
		// A null intent or one without an action means open, and the running check makes a second
		// open a no-op. The Handler is created before the thread starts because onUpdate posts to
		// it.
		if(intent==null||intent.getAction()==null){
			if (!running) {
				running = true;
				createView();
				attachView();
				loadLabels();
				handler = new Handler();
				startUpdateThread();
			}
		}else if(intent.getAction().equals("close")){
			running = false;
			Logger.log("stop service");
			stopSelf();
		}

		// The system will not recreate the service on its own after killing it.
		return START_NOT_STICKY;
	}
}
