/*
 * Stand-in for the woo3d engine's sound loader (the engine is not part of this code): loads raw
 * sounds into a SoundPool, keeping each one's pool id.
 */
package com.telmevex.woo3d.media;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.telmevex.woo3d.engine.EngineContext;

public class SoundLoader {

	private static SoundLoader instance;

	private final SoundPool pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	private final SparseIntArray soundIds = new SparseIntArray();

	public static SoundLoader getInstance() {
		if (instance == null) {
			instance = new SoundLoader();
		}
		return instance;
	}

	public boolean isLoaded(int resId) {
		return soundIds.indexOfKey(resId) >= 0;
	}

	public void load(int resId) {
		soundIds.put(resId, pool.load(EngineContext.getAppContext(), resId, 1));
	}

	/** The pool id to play the sound with; 0 when not loaded. */
	public int getSoundId(int resId) {
		return soundIds.get(resId);
	}
}
