/*
 * Wraps one sky renderer as a singleton. The constructor loads the sky texture and picks a box or
 * plane renderer by SkyType, and render and release delegate to that renderer. create builds it
 * once, and getInstance throws before that. release clears the instance so a later create can
 * build a new sky.
 */
package com.telmevex.car.scene;

import com.b.a.as;
import com.b.a.bf;
import com.b.a.bh;
import com.b.a.bp;
import com.b.a.p;
import com.telmevex.woo3d.resource.loader.ModelLoader;
import com.telmevex.woo3d.resource.loader.TextureLoader;
import com.telmevex.woo3d.sky.SkyBoxRenderer;
import com.telmevex.woo3d.sky.SkyPlaneRenderer;
import com.telmevex.woo3d.sky.SkyRenderer;

/**
 * 天空
 * 
 */
public class Sky {

	private static Sky instance;

	private SkyRenderer renderer;

	private Sky(String asset, SkyType sky) {
		// 装载纹理
		String textureKey = loadTexture(asset);

		switch (sky) {
		case SKY_BOX:
			// 天空盒
			renderer = new SkyBoxRenderer(loadModel(), textureKey);
			break;
		case SKY_PLANE:
			// 天空平面
			renderer = new SkyPlaneRenderer(textureKey);
			break;
		}
	}

	public static Sky getInstance() {
		if (instance == null) {
			throw new RuntimeException("call Sky.createSingleton() first!");
		}
		return instance;
	}

	private String loadTexture(String asset) {
		// The asset name fills the file name, so "day" loads sky/textures/sky_day.jpg. The texture
		// always goes under the fixed key "sky", which both renderers receive.
		String path = "sky/textures/sky_" + asset + ".jpg";
		// 装载后处理
		bf tex = TextureLoader.load(path, false);
		tex.i(false);
		String textureKey = "sky";
		bh.a().a(textureKey, tex);

		return textureKey;
	}

	/**
	 * 创建天空
	 */
	public static void create(String asset, SkyType sky) {
		// While an instance exists, a new call is ignored, even with a different asset or type.
		if (instance == null) {
			instance = new Sky(asset, sky);
		}
	}

	private as loadModel() {
		// The sky box model always comes from this one file, so only the texture differs between
		// skies.
		String path = "sky/models/sky.ser";
		as sky = ModelLoader.load(path);
		sky.X();
		sky.Y();
		sky.a(0f, 2.5f, 0f);
		return sky;
	}

	/**
	 * 渲染天空
	 */
	public void render(bp canvas, p viewport) {
		renderer.render(canvas, viewport);
	}

	/**
	 * 释放资源
	 */
	public void release() {
		renderer.release();
		// getInstance throws after this until create runs again.
		instance = null;
	}
}
