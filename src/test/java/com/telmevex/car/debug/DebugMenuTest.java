/*
 * Drives the debug options menu of a StoreBuyGold activity under Robolectric and checks what each
 * item id does. Some ids change Init2dConfig money, cups and tips, most set one DebugSettings
 * field and show one toast, one unlocks maps only when a MapSelectView is the content view, and
 * two pairs open and close overlay windows. Overlays are found as views added to the shadowed
 * window manager: open() builds the service from the intent that a menu item or
 * DebugWindow.openWindow sent, and close() delivers the close intent and waits for the update
 * thread. Both singletons keep their fields between tests, so setUp resets the fields the
 * assertions read.
 */
package com.telmevex.car.debug;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.b.a.aq;
import com.b.a.as;
import com.b.a.bb;
import com.b.a.bp;
import com.ledou.car.free.R;
import com.telmevex.car.settings.DebugSettings;
import com.telmevex.car.view2d.init2d.Init2dConfig;
import com.telmevex.car.view2d.init2d.MapSelectView;
import com.telmevex.car.view2d.store.StoreBuyGold;
import com.telmevex.woo3d.stats.FpsCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The debug menu of a screen and the two overlay windows. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {
	Activity activity;
	Application app;
	Init2dConfig config = Init2dConfig.getInstance();
	DebugSettings settings = DebugSettings.getInstance();
	View view;

	@Before
	public void setUp() {
		// Money, cups and the flags that ids 13 to 15 only ever set true start at zero or false,
		// so each assertion proves that the menu made the change.
		config.money = config.cupCount = 0;
		config.noviceTipEnabled = false;
		settings.allGoldTracksOpen = settings.oneLap = settings.showTransparentWalls = false;
		// Cleared so that no map screen left by an earlier test is registered.
		MapSelectView.instance = null;
		// setup() runs the lifecycle through resume, so the options menu exists before select() is
		// called.
		activity = Robolectric.buildActivity(StoreBuyGold.class).setup().get();
		app = activity.getApplication();
	}

	void select(int id) {
		// Routes the id through the window's options-panel handling, the same path as choosing
		// that item from the menu.
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
	}

	List<View> views() {
		// Returns every view currently added through the shadowed window manager, in the order
		// added; overlays are counted and found here.
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/** Starts the window from the intent sent; waits for its overlay's first refresh. */
	<T extends DebugWindow> T open(Class<T> type, int firstId) throws Exception {
		// The size before starting is the index the new overlay will take.
		int count = views().size();
		// Consumes the most recent started-service intent, so a menu item or openWindow must have
		// sent it first.
		T window = Robolectric.buildService(type, shadowOf(app).getNextStartedService()).create().startCommand(0, 0).get();
		assertEquals(count + 1, views().size());
		view = views().get(count);
		// The overlay is filled in on the main looper, so the loop idles it every 10 ms, for up to
		// about 3 seconds, until the first text is set.
		for (int i = 0; i < 300 && text(firstId).isEmpty(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return window;
	}

	/** Sends the close intent; waits for the update thread to end. */
	void close(DebugWindow window) throws Exception {
		// Holding the monitor before sending the close intent means a notify cannot come before
		// wait starts; wait gives up after 3000 ms in any case, and the overlay must be gone once
		// the looper idles.
		synchronized (MemProfilingWindow.class) {
			window.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
			MemProfilingWindow.class.wait(3000);
		}
		ShadowLooper.idleMainLooper();
		assertFalse(views().contains(view));
	}

	String text(int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	int gravity() {
		return ((WindowManager.LayoutParams) view.getLayoutParams()).gravity;
	}

	@Test
	public void menuItemsChangeTheGame() {
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertEquals("调试", menu.getItem(0).getTitle());
		// The top item (id 0) holds 27 sub-items with ids 1 to 27, which is why 28 counts as past
		// the list elsewhere.
		assertEquals(27, menu.getItem(0).getSubMenu().size());
		select(1);
		assertEquals("获得1亿金币！", ShadowToast.getTextOfLatestToast());
		// 19 is sent before 18 so that the latest toast checked below is the one from 18.
		select(19);
		select(18);
		assertEquals(100000000, config.money);
		assertEquals(100, config.cupCount);
		assertTrue(config.noviceTipEnabled);
		assertEquals("开启普通赛新手提示！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuItemsSetDebugSettings() throws Exception {
		// Each row holds a menu id, a DebugSettings field name and the value read back by
		// reflection; the quality rows run from 25 down to 22, giving -3, -2, -1 and 0, so every
		// step changes the value.
		Object[][] cases = { {3, "showWaypoints", true}, {4, "showWaypoints", false},
				{5, "touchPause", true}, {6, "touchPause", false}, {7, "npcView", true}, {8, "npcView", false},
				{9, "showTrackInfo", true}, {10, "showTrackInfo", false}, {11, "paymentEnabled", true},
				{12, "paymentEnabled", false}, {13, "allGoldTracksOpen", true}, {14, "oneLap", true},
				{15, "showTransparentWalls", true}, {20, "performanceWindow", true},
				{21, "performanceWindow", false}, {25, "quality", -3}, {24, "quality", -2},
				{23, "quality", -1}, {22, "quality", 0}, {26, "loadFromSdCard", true},
				{27, "loadFromSdCard", false} };
		for (Object[] c : cases) {
			int toasts = ShadowToast.shownToastCount();
			select((Integer) c[0]);
			assertEquals(c[2], DebugSettings.class.getField((String) c[1]).get(settings));
			// Every one of these ids shows exactly one toast.
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
		}
	}

	@Test
	public void unlockMapsNeedsTheMapScreen() {
		// Three standard maps, with the third locked at first.
		MapSelectView map = new MapSelectView(activity, 3);
		select(2);
		assertEquals("解锁地图失败，请先进入选地图界面！", ShadowToast.getTextOfLatestToast());
		assertTrue(map.standardMapLocked[2]);
		activity.setContentView(map);
		select(2);
		// Once the map view is the content view, id 2 unlocks all three entries, which then equal
		// a fresh all-false array.
		assertArrayEquals(new boolean[3], map.standardMapLocked);
	}

	@Test
	public void memoryWindowShowsFiguresUntilClosed() throws Exception {
		select(16);
		MemProfilingWindow window = open(MemProfilingWindow.class, R.id.mem_1);
		assertEquals(Gravity.LEFT | Gravity.TOP, gravity());
		int[] labels = { R.string.mem_system_free, R.string.mem_app_limit, R.string.mem_app_total,
				R.string.mem_vm_alloc, R.string.mem_vm_used, R.string.mem_vm_free, R.string.mem_native_max,
				R.string.mem_native_alloc, R.string.mem_native_free };
		// Index 0 stays unused so that mb[i] lines up with view mem_i and labels[i - 1].
		float[] mb = new float[10];
		for (int i = 1; i <= 9; i++) {
			String shown = text(app.getResources().getIdentifier("mem_" + i, "id", app.getPackageName()));
			// Each text is its label followed by a decimal figure and M.
			assertTrue(shown, shown.matches(app.getString(labels[i - 1]) + "[0-9.]+M"));
			mb[i] = Float.parseFloat(shown.replaceAll("[^0-9.]", ""));
		}
		// used = allocated - free; app total = used + native allocated
		assertEquals(mb[4] - mb[6], mb[5], 0.011);
		assertEquals(mb[5] + mb[8], mb[3], 0.011);
		int count = views().size();
		select(16);
		// A second open request delivered to the running window adds no second overlay.
		window.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
		assertEquals(count, views().size());
		// Id 17 sends the close intent that close() then delivers.
		select(17);
		close(window);
	}

	@Test
	public void performanceWindowCountsSharedMeshOnce() throws Exception {
		bp world = new bp();
		aq mesh = new aq(10, 4);
		// The same aq backs two objects, yet the expected totals below are 10 and 4, not 20 and 8.
		world.a(new as(mesh));
		world.a(new as(mesh));
		as hidden = bb.f(1);
		// After a(false) this object counts among the 3 objects but not among the 2 visible ones,
		// and it adds nothing to the 10 and 4.
		hidden.a(false);
		world.a(hidden);
		// The window reads these statics, so they are set before it opens; the drawCallsSnapshot
		// of 7 appears as the fifth figure.
		PerformanceProfilingWindow.canvas = world;
		FpsCounter fps = PerformanceProfilingWindow.fpsCounter = new FpsCounter();
		PerformanceProfilingWindow.drawCallsSnapshot = 7;
		DebugWindow.openWindow(app, PerformanceProfilingWindow.class);
		PerformanceProfilingWindow window = open(PerformanceProfilingWindow.class, R.id.performance_1);
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, gravity());
		assertEquals(app.getString(R.string.total_object3ds) + 3, text(R.id.performance_1));
		assertEquals(app.getString(R.string.total_visible_object3ds) + 2, text(R.id.performance_2));
		assertEquals(app.getString(R.string.total_vertexs) + 10, text(R.id.performance_3));
		assertEquals(app.getString(R.string.total_trigles) + 4, text(R.id.performance_4));
		assertEquals(app.getString(R.string.draw_calls) + 7, text(R.id.performance_5));
		assertEquals("FPS: " + fps.getFps(), text(R.id.performance_6));
		DebugWindow.closeWindow(app, PerformanceProfilingWindow.class);
		close(window);
	}

	@Test
	public void performanceWindowCountsMoreThan300Objects() throws Exception {
		bp world = new bp();
		// 301 objects of 2 and 1 each: 301 visible and 301 × 2 = 602, which shows that counting
		// does not stop at 300.
		for (int i = 0; i < 301; i++) {
			world.a(new as(new aq(2, 1)));
		}
		PerformanceProfilingWindow.canvas = world;
		PerformanceProfilingWindow.fpsCounter = new FpsCounter();
		DebugWindow.openWindow(app, PerformanceProfilingWindow.class);
		PerformanceProfilingWindow window = open(PerformanceProfilingWindow.class, R.id.performance_1);
		assertEquals(app.getString(R.string.total_visible_object3ds) + 301, text(R.id.performance_2));
		assertEquals(app.getString(R.string.total_vertexs) + 602, text(R.id.performance_3));
		DebugWindow.closeWindow(app, PerformanceProfilingWindow.class);
		close(window);
	}

	/** The 调试 item (id 0), ids past the list and a close before any open change nothing. */
	@Test
	public void unknownIdsAndEarlyCloseDoNothing() {
		select(0);
		// An id past the list is still reported as handled, yet it shows no toast and leaves money
		// at 0.
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(28)));
		assertNull(ShadowToast.getLatestToast());
		assertEquals(0, config.money);
		int count = views().size();
		// Closing before any open sends an intent whose start adds no overlay.
		DebugWindow.closeWindow(app, MemProfilingWindow.class);
		Robolectric.buildService(MemProfilingWindow.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 0);
		assertEquals(count, views().size());
	}
}
