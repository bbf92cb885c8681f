/*
 * Stand-in for the woo3d engine's preloader (the engine is not part of this code): reads a preload
 * list asset and loads each <model name="..." path="..."/> it names into ModelLoader.
 */
package com.telmevex.woo3d.resource.loader;

import android.util.Xml;

import com.telmevex.woo3d.engine.EngineContext;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class Preloader {

	public static void load(String path) {
		try {
			InputStream in = EngineContext.getAppContext().getAssets().open(path);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG && parser.getName().equals("model")) {
						ModelLoader.put(parser.getAttributeValue(null, "name"),
								ModelLoader.load(parser.getAttributeValue(null, "path")));
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new RuntimeException("can't preload " + path, e);
		}
	}
}
