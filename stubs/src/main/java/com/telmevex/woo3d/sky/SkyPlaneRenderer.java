/*
 * Stand-in for the woo3d engine's sky plane (the engine is not part of this code): draws the sky
 * texture flat behind the world.
 */
package com.telmevex.woo3d.sky;

import com.b.a.bh;
import com.b.a.bp;
import com.b.a.p;

public class SkyPlaneRenderer extends SkyRenderer {

	public SkyPlaneRenderer(String textureKey) {
		super(textureKey);
	}

	@Override
	public void render(bp canvas, p viewport) {
		viewport.draw(bh.a().get(textureKey));
	}
}
