/*
 * Checks a graphics level against the device's VM memory class, and also puts a number into a
 * container and unlocks the standard maps on the map screen. Both memory checks take the memory
 * class through MemoryHelper and compare it with the level's entry in the table.
 */
package com.telmevex.car.view2d.common;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmevex.car.debug.MemoryHelper;
import com.telmevex.car.view2d.init2d.MapSelectView;

import java.util.Arrays;

public class GraphicsSupport {

	/**
	 * VM memory limit in MB that each graphics level needs, indexed by level. Level 0 is the
	 * lowest, then 2, 1 and 3. A level is enhanced when the limit is twice what it needs.
	 */
	private static final int[] LEVEL_MEMORY_CLASS_MB = { 16, 48, 32, 64 };

	/**
	 * 在容器中显示数字，替换容器原有内容。style 选数字的美术字体，这里只有一种文字样式。
	 */
	public static void showNumber(ViewGroup group, Context context, int number, int style) {
		group.removeAllViews();
		TextView text = new TextView(context);
		text.setText(String.valueOf(number));
		group.addView(text);
	}

	/**
	 * Reads the device's memory class through MemoryHelper, so MemoryHelper.initialize must have
	 * run (every screen does it on create).
	 */
	private static float readMemoryClassMb() {
		MemoryHelper memory = MemoryHelper.getInstance();
		memory.update();
		return memory.memoryClassMb;
	}

	public static boolean isLevelSupported(int level) {
		// Example: at 48 MB, levels 0, 2 and 1 pass and level 3, which needs 64, fails; a level
		// outside 0..3 throws ArrayIndexOutOfBoundsException.
		return readMemoryClassMb() >= LEVEL_MEMORY_CLASS_MB[level];
	}

	public static boolean isLevelEnhanced(int level) {
		// Example: at 96 MB, levels 0, 2 and 1 are enhanced (they need 32, 64 and 96) but level 3
		// needs 128.
		return readMemoryClassMb() >= LEVEL_MEMORY_CLASS_MB[level] * 2;
	}

	/**
	 * 解锁选地图界面显示的所有标准赛地图；界面必须在屏幕上。
	 */
	public static void unlockStandardMaps() {
		// MapSelectView.instance is null while the map screen is off screen, so this call then
		// throws NullPointerException. invalidate then redraws the view with the new lock state.
		Arrays.fill(MapSelectView.instance.standardMapLocked, false);
		MapSelectView.instance.invalidate();
	}
}
