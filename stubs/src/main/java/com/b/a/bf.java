/*
 * Stand-in for the 3D renderer's texture (the renderer is not part of this code): its ARGB pixels.
 */
package com.b.a;

import java.util.Arrays;

public class bf {

	private final int width;
	private final int[] pixels;

	/** A texture of one colour. */
	public bf(int width, int height, bc colour) {
		this(width, height, new int[width * height]);
		Arrays.fill(pixels, colour.a << 24 | colour.r << 16 | colour.g << 8 | colour.b);
	}

	/** Added by the stand-in: a texture of the given pixels, row by row. */
	public bf(int width, int height, int[] pixels) {
		this.width = width;
		this.pixels = pixels;
	}

	/** Whether mipmaps are made for it; the stand-in makes none. */
	public void i(boolean mipmap) {
	}

	public int getPixel(int x, int y) {
		return pixels[y * width + x];
	}
}
