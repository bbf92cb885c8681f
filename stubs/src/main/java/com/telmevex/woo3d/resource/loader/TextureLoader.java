/*
 * Stand-in for the woo3d engine's texture loader (the engine is not part of this code): decodes an
 * image asset into a texture.
 */
package com.telmevex.woo3d.resource.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.b.a.bf;
import com.telmevex.woo3d.engine.EngineContext;

import java.io.IOException;
import java.io.InputStream;

public class TextureLoader {

	/** Without alpha every pixel is made opaque. */
	public static bf load(String path, boolean alpha) {
		Bitmap bitmap;
		try {
			InputStream in = EngineContext.getAppContext().getAssets().open(path);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("can't load texture " + path, e);
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		if (!alpha) {
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] |= 0xff000000;
			}
		}
		return new bf(width, height, pixels);
	}
}
