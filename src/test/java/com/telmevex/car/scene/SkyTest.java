/*
 * Checks the Sky singleton: getInstance throws until create runs and again after release, and a
 * second create while one exists is ignored. A sky box draws an object textured "sky", and a sky
 * plane draws the stored sky entry itself. The colour of that entry shows which name was used.
 */
package com.telmevex.car.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.b.a.as;
import com.b.a.bh;
import com.b.a.p;
import com.telmevex.woo3d.engine.EngineContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkyTest {

	private final p viewport = new p();

	@Before
	public void setUp() {
		// An EngineContext is built before any Sky call in each test.
		new EngineContext(RuntimeEnvironment.getApplication());
		try {
			Sky.getInstance().release();
		} catch (RuntimeException e) {
			// none yet
		}
	}

	private Object drawn() {
		// Cleared first so that index 0 holds this call's output.
		viewport.clear();
		Sky.getInstance().render(null, viewport);
		return viewport.getDrawn().get(0);
	}

	/** Colour of the stored sky texture: blue for "day", orange for "sunset". */
	private static boolean blueSky() {
		int pixel = bh.a().get("sky").getPixel(0, 0);
		// Compares the low byte of the pixel with bits 16 to 23.
		return (pixel & 0xff) > (pixel >> 16 & 0xff);
	}

	@Test
	public void skyBoxAndPlaneBuildTheirRenderers() {
		assertThrows();
		Sky.create("day", SkyType.SKY_BOX);
		assertEquals("sky", ((as) drawn()).getTexture());
		assertTrue(blueSky());

		// a second create while one exists is ignored
		Sky.create("sunset", SkyType.SKY_PLANE);
		assertTrue(drawn() instanceof as);
		assertTrue(blueSky());

		Sky.getInstance().release();
		assertNull(bh.a().get("sky"));
		assertThrows();

		Sky.create("sunset", SkyType.SKY_PLANE);
		assertSame(bh.a().get("sky"), drawn());
		assertTrue(!blueSky());
	}

	private static void assertThrows() {
		// fail() throws an AssertionError, which the RuntimeException catch does not swallow, so
		// this passes only when getInstance throws.
		try {
			Sky.getInstance();
			fail();
		} catch (RuntimeException e) {
			// no sky
		}
	}
}
