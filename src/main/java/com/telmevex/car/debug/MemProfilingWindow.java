/*
 * Top-left overlay that refreshes MemoryHelper once a second on the update thread and posts a
 * MemRefreshTask to the Handler. refresh fills nine TextViews with a label plus a megabyte figure.
 * The figures are system free memory and the memory class from MemoryHelper, the Java heap's
 * allocated, used and free sizes from Runtime, and the native heap's size, allocated and free
 * sizes from android.os.Debug. Labels come from string resources loaded once at start, so
 * loadLabels and MemoryHelper.initialize must run before refresh.
 */
package com.telmevex.car.debug;

import android.os.Debug;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.ledou.car.free.R;
import com.telmevex.woo3d.util.TextViewHelper;

public class MemProfilingWindow extends DebugWindow {
	private String usedLabel;
	private String allocLabel;
	private String freeLabel;
	private String systemFreeLabel;
	private String appLimitLabel;

	private String nativeMaxLabel;
	private String nativeAllocLabel;
	private String nativeFreeLabel;

	private String appTotalLabel;

	/**
	 * Reads and writes views, which Android allows only on the thread that created them, so this
	 * must run on the Handler's thread.
	 */
	final void refresh() {
		TextView memory1 = (TextView) view.findViewById(R.id.mem_1);
		TextViewHelper.setup(memory1);
		// availMemMb already holds whole megabytes, so this always ends in .00; for example, 1536
		// shows as 1536.00M.
		String info = systemFreeLabel + this.format.format(MemoryHelper.getInstance().availMemMb) + "M";
		memory1.setText(info);

		TextView memory2 = (TextView) view.findViewById(R.id.mem_2);
		// memoryClassMb is joined without the formatter, so a value of 256 prints as 256.0M.
		info = appLimitLabel + MemoryHelper.getInstance().memoryClassMb + "M";
		memory2.setText(info);

		TextView memory4 = (TextView) view.findViewById(R.id.mem_4);
		// Bytes to megabytes: 50331648 / 1048576 gives 48.00.
		float totalMem = Runtime.getRuntime().totalMemory() / (1024f * 1024);
		info = allocLabel + this.format.format(totalMem) + "M";
		memory4.setText(info);

		TextView memory5 = (TextView) view.findViewById(R.id.mem_5);
		float freeMem = Runtime.getRuntime().freeMemory() / (1024f * 1024);
		// Used memory is derived, not read: with 48 MB allocated and 10 MB free, 38.00M is shown.
		float usedMem = totalMem - freeMem;
		info = usedLabel + this.format.format(usedMem) + "M";
		memory5.setText(info);

		TextView memory6 = (TextView) view.findViewById(R.id.mem_6);
		info = this.freeLabel + this.format.format(freeMem) + "M";
		memory6.setText(info);

		TextView memory7 = (TextView) view.findViewById(R.id.mem_7);
		// getNativeHeapSize reports the current native heap size in bytes.
		float maxHeapSize = Debug.getNativeHeapSize() / (1024f * 1024);
		info = nativeMaxLabel + this.format.format(maxHeapSize) + "M";
		memory7.setText(info);

		TextView memory8 = (TextView) view.findViewById(R.id.mem_8);
		float allocSize = Debug.getNativeHeapAllocatedSize() / (1024f * 1024);
		info = nativeAllocLabel + this.format.format(allocSize) + "M";
		memory8.setText(info);

		TextView memory9 = (TextView) view.findViewById(R.id.mem_9);
		float freeHeapSize = Debug.getNativeHeapFreeSize() / (1024f * 1024);
		info = nativeFreeLabel + this.format.format(freeHeapSize) + "M";
		memory9.setText(info);

		TextView memory3 = (TextView) view.findViewById(R.id.mem_3);
		// Sum of Java heap used and native allocated, leaving out both free figures: 38 + 20 shows
		// as 58.00M.
		float appTotal = usedMem + allocSize;
		info = appTotalLabel + this.format.format(appTotal) + "M";
		memory3.setText(info);

	}

	/**
	 * Posts the refresh to the handler on every update.
	 */
	private void postRefresh() {
		handler.post(new MemRefreshTask(this));
	}

	@Override
	int getGravity() {
		return Gravity.LEFT | Gravity.TOP;
	}

	@Override
	long getUpdateInterval() {
		// Milliseconds between update-thread ticks.
		return 1000;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.debug_window_mem;
	}

	@Override
	protected int getHeight() {
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getWidth() {
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getX() {
		return 0;
	}

	@Override
	protected int getY() {
		return 0;
	}

	@Override
	protected void loadLabels() {
		usedLabel = this.getResources().getString(R.string.mem_vm_used);
		allocLabel = this.getResources().getString(R.string.mem_vm_alloc);
		freeLabel = this.getResources().getString(R.string.mem_vm_free);
		systemFreeLabel = this.getResources().getString(R.string.mem_system_free);
		appLimitLabel = this.getResources().getString(R.string.mem_app_limit);

		nativeMaxLabel = this.getResources().getString(R.string.mem_native_max);
		nativeAllocLabel = this.getResources().getString(R.string.mem_native_alloc);
		nativeFreeLabel = this.getResources().getString(R.string.mem_native_free);

		appTotalLabel = this.getResources().getString(R.string.mem_app_total);
	}

	@Override
	protected void onUpdate() {
		// Runs on the update thread, so only the numbers are gathered here and the view work is
		// posted.
		MemoryHelper.getInstance().update();

		postRefresh();
	}
}
