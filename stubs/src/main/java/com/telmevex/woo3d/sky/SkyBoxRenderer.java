/*
 * Stand-in for the woo3d engine's sky box (the engine is not part of this code): draws the sky model
 * with the sky texture.
 */
package com.telmevex.woo3d.sky;

import com.b.a.as;
import com.b.a.bp;
import com.b.a.p;

public class SkyBoxRenderer extends SkyRenderer {

	private final as model;

	public SkyBoxRenderer(as model, String textureKey) {
		super(textureKey);
		this.model = model;
		model.setTexture(textureKey);
	}

	@Override
	public void render(bp canvas, p viewport) {
		viewport.draw(model);
	}
}
