/*
 * Stand-in for the 3D renderer's viewport (the renderer is not part of this code): what was drawn
 * into it this frame, in order.
 */
package com.b.a;

import java.util.ArrayList;
import java.util.List;

public class p {

	private final List<Object> drawn = new ArrayList<Object>();

	/** Starts a new frame. */
	public void clear() {
		drawn.clear();
	}

	/** Draws an object or texture. */
	public void draw(Object item) {
		drawn.add(item);
	}

	/** What was drawn this frame, in order. */
	public List<Object> getDrawn() {
		return drawn;
	}
}
