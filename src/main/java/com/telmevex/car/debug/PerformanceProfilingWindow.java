/*
 * Each tick on the update thread refreshes counts from the static canvas, copies the static
 * draw-call snapshot and posts a PerformanceRefreshTask. showCounts writes each label plus its
 * count, and the FPS from fpsCounter, into six views. countVisibleObjects walks canvas.k(), and
 * every element whose l() is true counts as visible. The h() and f() totals of that element's ab()
 * are added only the first time that ab() appears in the pass. onDestroy clears both static
 * references, so they must be assigned again before the window reopens.
 */
package com.telmevex.car.debug;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.b.a.aq;
import com.b.a.as;
import com.b.a.bp;
import com.ledou.car.free.R;
import com.telmevex.woo3d.stats.FpsCounter;
import com.telmevex.woo3d.util.TextViewHelper;

import java.util.Arrays;
import java.util.Enumeration;

/**
 * Shows object, vertex, triangle, draw call and FPS counts at the bottom-right corner every 500
 * ms. canvas and fpsCounter must be assigned before the window updates.
 */
public class PerformanceProfilingWindow extends DebugWindow {
	/**
	 * Written by other code; onUpdate copies it into drawCalls, so the value shown is the one read
	 * at that tick.
	 */
	public static int drawCallsSnapshot;
	public static bp canvas;
	public static FpsCounter fpsCounter;

	private String totalObjectsLabel;
	private String visibleObjectsLabel;
	private String vertexsLabel;
	private String trianglesLabel;
	private String drawCallsLabel;

	private int totalObjects;
	private int visibleObjects;
	private int vertexCount;
	private int triangleCount;
	private int drawCalls;
	private int visitedCount;
	/**
	 * Identity list for markVisited within one pass; replaced by a fresh 300-slot array after
	 * every pass.
	 */
	private aq[] visitedObjects = new aq[300];

	/**
	 * Linear identity scan. Returns true if the object was already recorded this pass, otherwise
	 * records it. The array starts with 300 entries and doubles when a pass fills it.
	 */
	private boolean markVisited(aq object) {
		boolean isVisited = false;
		// Each call scans every entry so far, so n distinct objects cost n(n-1)/2 comparisons in
		// one pass, about 44850 for 300.
		for (int i = 0; i < visitedCount; i++) {
			if (visitedObjects[i] == object) {
				isVisited = true;
				break;
			}
		}
		if (!isVisited) {
			if (visitedCount == visitedObjects.length) {
				// Doubling makes room: 300 slots become 600 when the 301st distinct object
				// arrives.
				visitedObjects = Arrays.copyOf(visitedObjects, visitedCount * 2);
			}
			visitedObjects[visitedCount++] = object;
		}
		return isVisited;
	}

	private void refresh() {
		// Read fresh each tick, not accumulated.
		this.totalObjects = canvas.c();
		countVisibleObjects();
	}

	private void countVisibleObjects() {
		// Zeroed because each pass recounts from scratch.
		triangleCount = 0;
		vertexCount = 0;
		visibleObjects = 0;

		for (Enumeration i = canvas.k(); i.hasMoreElements();) {
			//visible spatials
			as os = (as) i.nextElement();
			if (os.l()) {
				// Example: three qualifying elements, two sharing one ab() of 100 triangles and
				// one with 50, give visibleObjects 3 and triangleCount 150.
				boolean visited = markVisited(os.ab());
				if (!visited) {
					triangleCount += os.ab().h();
					vertexCount += os.ab().f();
				}
				visibleObjects++;
			}
		}
		//reset
		visitedObjects = new aq[300];
		visitedCount = 0;
	}

	/**
	 * Writes the last computed counts into the views.
	 */
	final void showCounts() {
		TextView performance1 = (TextView) view.findViewById(R.id.performance_1);
		TextViewHelper.setup(performance1);
		performance1.setText(totalObjectsLabel + totalObjects);

		TextView performance2 = (TextView) view.findViewById(R.id.performance_2);
		TextViewHelper.setup(performance2);
		performance2.setText(visibleObjectsLabel + visibleObjects);

		TextView performance3 = (TextView) view.findViewById(R.id.performance_3);
		performance3.setText(vertexsLabel + vertexCount);

		TextView performance4 = (TextView) view.findViewById(R.id.performance_4);
		performance4.setText(trianglesLabel + triangleCount);

		TextView performance5 = (TextView) view.findViewById(R.id.performance_5);
		performance5.setText(drawCallsLabel + drawCalls);

		TextView performance6 = (TextView) view.findViewById(R.id.performance_6);
		// The FPS is read when the views are written, not at the tick, and fails if fpsCounter was
		// cleared.
		String fps = "FPS: " + fpsCounter.getFps();
		performance6.setText(fps);
	}

	@Override
	int getGravity() {
		// With right and bottom gravity, x and y of 0 are offsets from the right and bottom edges.
		return Gravity.RIGHT | Gravity.BOTTOM;
	}

	@Override
	long getUpdateInterval() {
		return 500;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.debug_window_performance;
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
		totalObjectsLabel = this.getResources().getString(R.string.total_object3ds);
		visibleObjectsLabel = this.getResources().getString(R.string.total_visible_object3ds);
		vertexsLabel = this.getResources().getString(R.string.total_vertexs);
		trianglesLabel = this.getResources().getString(R.string.total_trigles);
		drawCallsLabel = this.getResources().getString(R.string.draw_calls);
	}

	@Override
	protected void onUpdate() {
		refresh();
		// Copied after refresh and before posting, so all posted counts belong to the same tick.
		drawCalls = drawCallsSnapshot;
		handler.post(new PerformanceRefreshTask(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping the statics releases the engine objects once the overlay is gone.
		canvas = null;
		fpsCounter = null;
	}

}
