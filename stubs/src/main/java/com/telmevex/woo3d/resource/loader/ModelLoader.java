/*
 * Stand-in for the woo3d engine's model loader (the engine is not part of this code): reads a model
 * asset (its vertex count, then its triangle count, two big-endian ints) and keeps models by name.
 */
package com.telmevex.woo3d.resource.loader;

import com.b.a.aq;
import com.b.a.as;
import com.telmevex.woo3d.engine.EngineContext;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ModelLoader {

	private static final Map<String, as> models = new HashMap<String, as>();

	public static as load(String path) {
		try {
			DataInputStream in = new DataInputStream(EngineContext.getAppContext().getAssets().open(path));
			try {
				return new as(new aq(in.readInt(), in.readInt()));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("can't load model " + path, e);
		}
	}

	public static void put(String name, as model) {
		models.put(name, model);
	}

	public static as get(String name) {
		return models.get(name);
	}
}
