/*
 * Stand-in for the 3D renderer's texture store (the renderer is not part of this code): textures by
 * name.
 */
package com.b.a;

import java.util.HashMap;
import java.util.Map;

public class bh {

	private static bh instance;

	private final Map<String, bf> textures = new HashMap<String, bf>();

	public static bh a() {
		if (instance == null) {
			instance = new bh();
		}
		return instance;
	}

	/** Stores a texture under the name, replacing the one there. */
	public void a(String name, bf texture) {
		textures.put(name, texture);
	}

	/** Added by the stand-in: the texture stored under the name, or null. */
	public bf get(String name) {
		return textures.get(name);
	}

	/** Added by the stand-in: frees the texture stored under the name. */
	public void remove(String name) {
		textures.remove(name);
	}
}
