/*
 * Looks up the activity named by the activity property in the app's manifest and runs it through
 * create, start and resume under Robolectric. It then lets the main looper run queued work and
 * prints every visible text in the window, the latest dialog if it is showing, and the latest
 * toast's text. print walks the view tree depth first.
 */
package com.telmevex.car;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Starts one screen of the app under Robolectric and prints the texts it shows, its open dialog and
 * its last toast: mvn -q test -Dtest=Launcher [-Dactivity=RaceActivity|StoreBuyGold]. Not part of
 * the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws Exception {
		// ToolsEnhance when no property is given. A manifest name matches if it ends with a dot
		// and this name, so RaceActivity matches com.telmevex.car.main.RaceActivity.
		String name = System.getProperty("activity", "ToolsEnhance");
		Application app = RuntimeEnvironment.getApplication();
		Class<? extends Activity> type = null;
		for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_ACTIVITIES).activities) {
			// The loop does not stop at a match: if two names end the same way, the last one wins.
			if (info.name.endsWith("." + name)) {
				type = Class.forName(info.name).asSubclass(Activity.class);
			}
		}
		if (type == null) {
			throw new IllegalArgumentException("no activity " + name + " in the manifest");
		}
		Activity activity = Robolectric.buildActivity(type).setup().get();
		// Runs tasks posted during setup, such as RaceActivity's close of the loading dialog, up
		// to one second ahead on the looper clock.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		System.out.println("== " + type.getName());
		print(activity.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			print(dialog.getWindow().getDecorView());
		}
		System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void print(View view) {
		// An invisible view's whole subtree is skipped, including visible children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			View named = view;
			// A text without its own id is labelled by the nearest ancestor that has one; if no
			// ancestor has an id, the text prints without a label.
			while (named.getId() == View.NO_ID && named.getParent() instanceof View) {
				named = (View) named.getParent();
			}
			String id = named.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(named.getId()) + ": ";
			System.out.println(id + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
