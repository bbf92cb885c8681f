/*
 * Runs RaceActivity through its Robolectric lifecycle and checks the race it builds: loading of
 * textures, models and sounds, the sky chosen by screen type, frame updates driven by the main
 * looper clock, pausing, teardown, and whether the performance window starts. The private scene,
 * world, canvas and viewport fields are read by reflection, so renaming them breaks these tests.
 * The Sky singleton outlives a single activity, so every test starts with none.
 */
package com.telmevex.car.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ProgressBar;

import com.b.a.as;
import com.b.a.bb;
import com.b.a.bh;
import com.b.a.bp;
import com.b.a.p;
import com.ledou.car.free.R;
import com.telmevex.car.debug.PerformanceProfilingWindow;
import com.telmevex.car.game.GameWorld;
import com.telmevex.car.game.session.GameSession;
import com.telmevex.car.game.session.ScreenType;
import com.telmevex.car.scene.RaceScene;
import com.telmevex.car.scene.Sky;
import com.telmevex.car.settings.DebugSettings;
import com.telmevex.car.view2d.dialog.LoadingDialog;
import com.telmevex.woo3d.media.SoundLoader;
import com.telmevex.woo3d.resource.loader.ModelLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RaceActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<RaceActivity> race;
	private RaceScene scene;

	@Before
	public void setUp() {
		// Off by default, so only the last test, which turns it on, sees a started service.
		DebugSettings.getInstance().performanceWindow = false;
		try {
			// getInstance throws when no sky exists, so the exception is the normal case when no
			// earlier race left one.
			Sky.getInstance().release();
		} catch (RuntimeException e) {
			// no race left a sky
		}
	}

	private GameWorld start(ScreenType type) {
		Intent intent = new Intent(app, RaceActivity.class);
		// Without the extra the activity uses its default, which gives the day sky checked below.
		if (type != null) {
			intent.putExtra(RaceActivity.EXTRA_SCREEN_TYPE, type.name());
		}
		// setup() runs create through resume; the idle then runs the loading work posted to the
		// main looper, so the scene and world exist when they are read.
		race = Robolectric.buildActivity(RaceActivity.class, intent).setup();
		ShadowLooper.idleMainLooper();
		scene = getField(race.get(), "scene");
		return getField(scene, "world");
	}

	private static void frames(long millis) {
		// Advances the main looper's clock and runs every frame callback due within that time.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	private static int blue() {
		// Takes the low eight bits of pixel (0, 0) of the stored sky entry; the tests expect above
		// 200 for day and below 50 for sunset.
		return bh.a().get("sky").getPixel(0, 0) & 0xff;
	}

	@Test
	public void startLoadsTheRace() throws Exception {
		GameWorld world = start(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof LoadingDialog);
		assertEquals(app.getResources().getDisplayMetrics().widthPixels, dialog.getWindow().getAttributes().width);
		// The progress is read right after start, before any other dialog check.
		assertEquals(5, ((ProgressBar) dialog.findViewById(R.id.progressBar)).getProgress());
		for (String name : new String[] { "black", "defense", "missiletexture", "bigitem" }) {
			assertNotNull(bh.a().get(name));
		}
		assertNotNull(ModelLoader.get("baozha"));
		assertNotNull(ModelLoader.get("sky"));
		// Walks every raw resource id by reflection, so a newly added sound file must also be
		// loaded.
		for (Field sound : R.raw.class.getFields()) {
			assertTrue(SoundLoader.getInstance().isLoaded(sound.getInt(null)));
		}
		assertEquals("day", world.getMeta().sky.name);
		assertTrue(blue() > 200);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void framesRunTouchesAndPauses() {
		GameWorld world = start(ScreenType.NORMAL_RACE);
		bp canvas = getField(scene, "canvas");
		p viewport = getField(scene, "viewport");
		as car = bb.f(1);
		canvas.a(car);
		canvas.i();
		frames(100);
		// After 100 ms the sky is drawn first and the added object second, with a snapshot of 1
		// draw call.
		assertEquals("sky", ((as) viewport.getDrawn().get(0)).getTexture());
		assertSame(car, viewport.getDrawn().get(1));
		assertEquals(1, PerformanceProfilingWindow.drawCallsSnapshot);
		// Checking for 80 rather than 100 leaves room for frame spacing.
		assertTrue(world.getTime() >= 80);

		assertTrue(race.get().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));

		// While paused the world time stays put; it moves again after resume.
		race.pause();
		long time = world.getTime();
		frames(100);
		assertEquals(time, world.getTime());
		race.resume();
		frames(100);
		assertTrue(world.getTime() > time);
	}

	@Test
	public void leavingEndsTheRaceAndTheNextHasItsOwnSky() {
		GameWorld world = start(null);
		int soundId = SoundLoader.getInstance().getSoundId(R.raw.one);
		// Full teardown destroys the world and removes the sky entry, so the next race creates its
		// own.
		race.pause().stop().destroy();
		assertTrue(world.isDestroyed());
		assertNull(bh.a().get("sky"));
		// no world: touches go unhandled
		assertFalse(race.get().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));

		world = start(ScreenType.GOLD_RACE);
		assertEquals(ScreenType.GOLD_RACE, GameSession.getInstance().getScreenType());
		assertEquals("sunset", world.getMeta().sky.name);
		assertTrue(blue() < 50);
		// the sounds were loaded once
		assertEquals(soundId, SoundLoader.getInstance().getSoundId(R.raw.one));
	}

	@Test
	public void performanceWindowOpensWhenOn() {
		start(null);
		// With the setting off, no service starts.
		assertNull(shadowOf(app).getNextStartedService());

		DebugSettings.getInstance().performanceWindow = true;
		start(null);
		assertEquals(PerformanceProfilingWindow.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertSame(getField(scene, "canvas"), PerformanceProfilingWindow.canvas);
		// Just over a second of frames on the looper clock gives the counter more than 30.
		frames(1100);
		assertTrue(PerformanceProfilingWindow.fpsCounter.getFps() > 30);
	}
}
