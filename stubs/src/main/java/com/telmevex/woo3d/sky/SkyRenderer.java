/*
 * Stand-in for the woo3d engine's sky renderer (the engine is not part of this code): draws the sky
 * with a texture from the store (bh) behind the world.
 */
package com.telmevex.woo3d.sky;

import com.b.a.bh;
import com.b.a.bp;
import com.b.a.p;

public abstract class SkyRenderer {

	protected final String textureKey;

	protected SkyRenderer(String textureKey) {
		this.textureKey = textureKey;
	}

	public abstract void render(bp canvas, p viewport);

	/** Frees the sky's texture. */
	public void release() {
		bh.a().remove(textureKey);
	}
}
