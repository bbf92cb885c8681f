/*
 * Stand-in for the 3D renderer's colour (the renderer is not part of this code).
 */
package com.b.a;

public class bc {

	final int r, g, b, a;

	public bc(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
