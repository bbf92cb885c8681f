/*
 * Stand-in for the 3D renderer's world (the renderer is not part of this code): its objects,
 * building and drawing them into a viewport.
 */
package com.b.a;

import java.util.Enumeration;
import java.util.Vector;

public class bp {

	private final Vector<as> objects = new Vector<as>();

	/** Adds an object; returns its index. */
	public int a(as object) {
		objects.add(object);
		return objects.size() - 1;
	}

	/** Number of objects. */
	public int c() {
		return objects.size();
	}

	/** Its objects. */
	public Enumeration k() {
		return objects.elements();
	}

	/** Ambient light; the stand-in draws no shading. */
	public void a(int r, int g, int b) {
	}

	/** Builds all objects, so that they can be drawn. */
	public void i() {
		for (as object : objects) {
			object.built = true;
		}
	}

	/** Added by the stand-in: draws the visible built objects, one draw call each; returns the draw calls. */
	public int render(p viewport) {
		int drawCalls = 0;
		for (as object : objects) {
			if (object.built && object.l()) {
				viewport.draw(object);
				drawCalls++;
			}
		}
		return drawCalls;
	}
}
