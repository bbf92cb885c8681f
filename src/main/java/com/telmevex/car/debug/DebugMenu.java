/*
 * Adds a debug submenu of 27 fixed entries to an options menu and maps a selected entry's id to
 * one cheat or debug toggle. createMenu fills the submenu through addDebugItems, and
 * onMenuItemSelected passes the entry's id to handleMenuItem. handleMenuItem shows a short toast
 * and then changes the Init2dConfig singleton or a DebugSettings flag, or opens or closes the
 * memory overlay service. The literal ids in addDebugItems must stay equal to FIRST_ITEM_ID plus
 * the switch offsets, because that equality is the only link between an entry and its action.
 */
package com.telmevex.car.debug;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.Toast;

import com.telmevex.car.settings.DebugSettings;
import com.telmevex.car.view2d.init2d.Init2dConfig;
import com.telmevex.car.view2d.init2d.MapSelectView;
import com.telmevex.car.view2d.common.GraphicsSupport;

public class DebugMenu {
	/**
	 * Id of the first debug entry; the switch cases are written as offsets from it, so it must
	 * keep equal to the literal 1 given to the first entry in addDebugItems.
	 */
	private static final int FIRST_ITEM_ID = 1;

	/**
	 * Puts every entry in group 0 with order 0, with ids running 1 through 27 without gaps, so
	 * each id matches exactly one case in handleMenuItem.
	 */
	private void addDebugItems(SubMenu menu) {
		//add test item
		menu.add(0, 1, 0, "加钱1亿");
		menu.add(0, 2, 0, "解锁地图");
		menu.add(0, 3, 0, "开启路点");
		menu.add(0, 4, 0, "关闭路点");
		menu.add(0, 5, 0, "单击屏幕暂停游戏");
		menu.add(0, 6, 0, "取消单击屏幕暂停游戏");
		menu.add(0, 7, 0, "NPC视角");
		menu.add(0, 8, 0, "玩家视角");
		menu.add(0, 9, 0, "显示赛道信息");
		menu.add(0, 10, 0, "停止显示赛道信息");

		menu.add(0, 11, 0, "开启支付");
		menu.add(0, 12, 0, "关闭支付");
		menu.add(0, 13, 0, "开启所有黄金赛道");
		menu.add(0, 14, 0, "所有赛道1圈");
		menu.add(0, 15, 0, "显示透明墙");
		menu.add(0, 16, 0, "开启内存调试窗口");
		menu.add(0, 17, 0, "关闭内存调试窗口");
		menu.add(0, 18, 0, "开启新手提示");
		menu.add(0, 19, 0, "得到100个奖杯");
		menu.add(0, 20, 0, "开启性能调试窗口");
		menu.add(0, 21, 0, "关闭性能调试窗口");
		menu.add(0, 22, 0, "高画质");
		menu.add(0, 23, 0, "中画质");
		menu.add(0, 24, 0, "低画质");
		menu.add(0, 25, 0, "超低画质");
		menu.add(0, 26, 0, "从外部SD卡加载数据");
		menu.add(0, 27, 0, "从apk加载数据");
	}

	private void showToast(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns true when the id matched an action that ran, and false for an unknown id or when the
	 * map unlock is refused; each action applies at once with no confirmation. Example: id 19 is
	 * FIRST_ITEM_ID + 18 and adds 100 to cupCount.
	 */
	private boolean handleMenuItem(int itemId, Context context) {
		switch (itemId) {
		case FIRST_ITEM_ID:
			Init2dConfig.getInstance().money += 100000000;
			showToast("获得1亿金币！", context);
			return true;
		case FIRST_ITEM_ID + 1:
			// Unlocking is only allowed while the map-selection view exists, checked through its
			// static instance field; otherwise a toast explains and false is returned with nothing
			// changed.
			if (MapSelectView.instance == null) {
				showToast("解锁地图失败，请先进入选地图界面！", context);
				return false;
			} else {
				GraphicsSupport.unlockStandardMaps();
				showToast("解锁所有标准赛地图！", context);
			}
			return true;
		case FIRST_ITEM_ID + 2:
			showToast("开启路点显示！", context);
			DebugSettings.getInstance().setShowWaypoints(true);
			return true;
		case FIRST_ITEM_ID + 3:
			showToast("关闭路点显示！", context);
			DebugSettings.getInstance().setShowWaypoints(false);
			return true;
		case FIRST_ITEM_ID + 4:
			showToast("开启触屏暂停！", context);
			DebugSettings.getInstance().setTouchPause(true);
			return true;
		case FIRST_ITEM_ID + 5:
			showToast("关闭触屏暂停！", context);
			DebugSettings.getInstance().setTouchPause(false);
			return true;
		case FIRST_ITEM_ID + 6:
			showToast("采用npc视角！", context);
			DebugSettings.getInstance().setNpcView(true);
			return true;
		case FIRST_ITEM_ID + 7:
			showToast("采用玩家视角！", context);
			DebugSettings.getInstance().setNpcView(false);
			return true;
		case FIRST_ITEM_ID + 8:
			showToast("开启赛道信息显示！", context);
			DebugSettings.getInstance().setShowTrackInfo(true);
			return true;
		case FIRST_ITEM_ID + 9:
			showToast("关闭赛道信息显示！", context);
			DebugSettings.getInstance().setShowTrackInfo(false);
			return true;
		case FIRST_ITEM_ID + 10:
			showToast("开启付费！", context);
			DebugSettings.getInstance().setPaymentEnabled(true);
			return true;
		case FIRST_ITEM_ID + 11:
			showToast("关闭付费！", context);
			DebugSettings.getInstance().setPaymentEnabled(false);
			return true;
		case FIRST_ITEM_ID + 12:
			showToast("开启所有黄金赛道！", context);
			DebugSettings.getInstance().setAllGoldTracksOpen(true);
			return true;
		case FIRST_ITEM_ID + 13:
			showToast("所有赛道设置为1圈！", context);
			DebugSettings.getInstance().setOneLap(true);
			return true;
		case FIRST_ITEM_ID + 14:
			showToast("显示透明墙！", context);
			DebugSettings.getInstance().setShowTransparentWalls(true);
			return true;
		case FIRST_ITEM_ID + 15:
			showToast("开启内存调试窗口！", context);
			// Starts MemProfilingWindow as a service; opening it again while it already runs is
			// ignored by its running check.
			MemProfilingWindow.openWindow(context, MemProfilingWindow.class);
			return true;
		case FIRST_ITEM_ID + 16:
			showToast("关闭内存调试窗口！", context);
			// Sends the close action, which clears the running flag so the update thread ends
			// after its current sleep.
			MemProfilingWindow.closeWindow(context, MemProfilingWindow.class);
			return true;
		case FIRST_ITEM_ID + 17:
			showToast("开启普通赛新手提示！", context);
			Init2dConfig.getInstance().noviceTipEnabled = true;
			return true;
		case FIRST_ITEM_ID + 18:
			showToast("得到100个奖杯！", context);
			Init2dConfig.getInstance().cupCount += 100;
			return true;
		case FIRST_ITEM_ID + 19:
			showToast("开启性能调试窗口！", context);
			DebugSettings.getInstance().setPerformanceWindow(true);
			return true;
		case FIRST_ITEM_ID + 20:
			showToast("关闭性能调试窗口！", context);
			DebugSettings.getInstance().setPerformanceWindow(false);
			return true;
		case FIRST_ITEM_ID + 21:
			showToast("高画质！", context);
			// The four quality entries pass 0, -1, -2 and -3, in the same order as their labels
			// run from highest to lowest.
			DebugSettings.getInstance().setQuality(0);
			return true;
		case FIRST_ITEM_ID + 22:
			showToast("中画质！", context);
			DebugSettings.getInstance().setQuality(-1);
			return true;
		case FIRST_ITEM_ID + 23:
			showToast("低画质！", context);
			DebugSettings.getInstance().setQuality(-2);
			return true;
		case FIRST_ITEM_ID + 24:
			showToast("超低画质！", context);
			DebugSettings.getInstance().setQuality(-3);
			return true;
		case FIRST_ITEM_ID + 25:
			showToast("从外部SD卡加载数据！", context);
			DebugSettings.getInstance().setLoadFromSdCard(true);
			return true;
		case FIRST_ITEM_ID + 26:
			showToast("从apk加载数据！", context);
			DebugSettings.getInstance().setLoadFromSdCard(false);
			return true;
		}
		return false;
	}

	public boolean createMenu(Menu menu) {
		SubMenu debugMenu = menu.addSubMenu("调试");
		addDebugItems(debugMenu);
		return true;
	}

	/**
	 * Reports the selection as handled by returning true, whatever handleMenuItem returned.
	 */
	public boolean onMenuItemSelected(MenuItem item, Context context) {
		int itemId = item.getItemId();
		handleMenuItem(itemId, context);
		return true;
	}
}
