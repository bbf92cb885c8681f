/*
 * Stand-in for the 3D renderer's primitives (the renderer is not part of this code).
 */
package com.b.a;

public class bb {

	/** A cube of the given size: 8 vertices, 12 triangles. */
	public static as f(float size) {
		return new as(new aq(8, 12));
	}
}
