/*
 * Drives the ToolsEnhance screen under Robolectric from levels and money set on Init2dConfig. It
 * checks the shown levels and art, the single highlight, upgrade costs and their effect on the
 * static Skills, the low-money dialog leading to StoreBuyGold, the guided mode, music following
 * focus and pause, and the static helpers. launch() must come after a test sets its levels, since
 * it pushes them into Skills before the activity is built. Views are found by resource name, and
 * art is read as the resource id a background was made from.
 */
package com.telmevex.car.view2d.skill;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ledou.car.free.R;
import com.telmevex.car.view2d.init2d.Init2dConfig;
import com.telmevex.car.view2d.init2d.MusicState;
import com.telmevex.car.view2d.store.StoreBuyGold;
import com.telmevex.woo3d.sound.SoundManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class ToolsEnhanceTest {

	private final Init2dConfig config = Init2dConfig.getInstance();
	private ActivityController<ToolsEnhance> controller;
	private ToolsEnhance activity;

	@Before
	public void setUp() throws Exception {
		// 50000 pays for the guide's two 20000 upgrades and leaves the 10000 that test checks.
		config.money = 50000;
		config.cupCount = 7;
		// Every public field whose name ends in Level, qualityLevel included, goes back to 0.
		for (Field f : Init2dConfig.class.getFields()) {
			if (f.getName().endsWith("Level")) f.setInt(config, 0);
		}
		MusicState.keepPlaying = false;
		// Music starts stopped, so the focus test proves that focus starts it.
		SoundManager.getInstance().pauseMusic();
	}

	private void launch(boolean guide) {
		// Skills is static: bring it to the levels each test sets
		for (ToolUpgrades upgrade : ToolUpgrades.all) upgrade.applyLevel();
		controller = Robolectric.buildActivity(ToolsEnhance.class,
				new Intent(RuntimeEnvironment.getApplication(), ToolsEnhance.class).putExtra("instruction", guide)).setup();
		activity = controller.get();
	}

	private View view(String name) {
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", "com.ledou.car.free"));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** the number GraphicsSupport.showNumber put in a group */
	private String shown(String group) {
		// The figure sits in the group's first child.
		return ((TextView) ((ViewGroup) view(group)).getChildAt(0)).getText().toString();
	}

	private int art(View v) {
		// Returns the resource id the background drawable was created from, which tells enable art
		// from disable art.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** runs the enhance animation to its end (ShadowView.clickOn does this too) */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void guideOk() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Back does not dismiss the guide dialog; only clicking the second child of its content
		// closes it.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		content.getChildAt(1).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void opening() {
		config.missileRangeLevel = 2;
		launch(false);
		// Level 0 shows the black block and disable art, and level 2 the yellow block and enable
		// art, each out of 5.
		assertEquals("0/5", text(R.id.missleToolsAccValue));
		assertEquals(R.drawable.black_block, art(view("missleToolsAccBlock")));
		assertEquals(R.drawable.missle_acc_disable, art(view("missleToolsAccImg")));
		assertEquals("2/5", text(R.id.missleToolsRangeValue));
		assertEquals(R.drawable.yellow_block, art(view("missleToolsRangeBlock")));
		assertEquals(R.drawable.missle_range_enable, art(view("missleToolsRangeImg")));
		assertEquals("50000", shown("money"));
		assertEquals("7", shown("cup_num"));
		// The first tool starts out selected, so its details are shown.
		assertEquals(View.VISIBLE, view("missleToolsAccBlockSelected").getVisibility());
		assertEquals("神风", text(R.id.detailTitleText));
		String detail = text(R.id.detailDescrip);
		// The description holds the current and next figures and the cost of the next level.
		assertTrue(detail, detail.contains("当前等级:0%") && detail.contains("下一等级:10%") && detail.contains("2万金币"));
	}

	@Test
	public void selectingMovesHighlightAndShowsRealValues() {
		String[] tools = { "missleToolsAcc", "missleToolsDouble", "missleToolsRange", "missleToolsCool", "mineToolsStop",
				"mineToolsEarn", "mineToolsCool", "shieldToolsLong", "shieldToolsAbsorb", "shieldToolsCool", "accToolsLong",
				"accToolsCool", "imageMissle", "imageMine", "imageShield", "imageAcc", "bigSkill" };
		config.missileCoolLevel = 3;
		config.mineCoolLevel = 1;
		config.shieldCoolLevel = 1;
		config.accCoolLevel = 5;
		launch(false);
		for (int i = 0; i < tools.length; i++) {
			// The first 12 entries and bigSkill are clicked through their Img view and highlighted
			// by BlockSelected; the four image entries are clicked directly and highlighted by
			// their Block.
			boolean upgrade = i < 12;
			ShadowView.clickOn(view(upgrade || i == 16 ? tools[i] + "Img" : tools[i]));
			for (int j = 0; j < tools.length; j++) {
				View block = view(j < 12 || j == 16 ? tools[j] + "BlockSelected" : tools[j] + "Block");
				// Exactly one highlight shows at a time, the one just clicked.
				assertEquals(tools[j], i == j, block.getVisibility() == View.VISIBLE);
			}
			// Only the 12 upgradeable tools show the enhance button.
			assertEquals(tools[i], upgrade, view("detailEnhance").getVisibility() == View.VISIBLE);
			String detail = text(R.id.detailDescrip);
			if (i == 3) {
				// At cooldown level 3 the figures are 8.5 now and 8.0 next, one level being 0.5;
				// level 1 of the mine and shield cooldowns gives 11.5/11.0 and 14.5/14.0.
				assertTrue(detail, detail.contains("8.5秒") && detail.contains("8.0秒"));
				assertEquals(R.drawable.item_notice_lv3, art(view("detailIconLevel")));
			}
			if (i == 6) assertTrue(detail, detail.contains("11.5秒") && detail.contains("11.0秒"));
			if (i == 9) assertTrue(detail, detail.contains("14.5秒") && detail.contains("14.0秒"));
			if (i == 11) {
				// Level 5 is the top level: the current 7.5 appears with the max-level text and
				// the disabled enhance art.
				assertTrue(detail, detail.contains("7.5秒") && detail.contains("最高等级"));
				assertEquals(R.drawable.enhance_disable, art(view("detailEnhance")));
			}
		}
		// The loop ends on bigSkill, whose title stays.
		assertEquals("雷霆万钧", text(R.id.detailTitleText));
	}

	@Test
	public void upgradingTakesMoneyRaisesLevelAndPlaysAnimation() {
		config.money = 60000;
		launch(false);
		View tool = view("missleToolsDoubleImg");
		// The row holding the tool; the enhance animation adds a child to it.
		ViewGroup row = (ViewGroup) tool.getParent().getParent().getParent();
		int children = row.getChildCount();
		ShadowView.clickOn(tool);
		// performClick does not idle the looper, so the enhance animation is still running
		view("detailEnhance").performClick();
		// The first level costs 20000, taking money from 60000 to 40000, and sets the stop time to
		// 2000.
		assertEquals(40000, config.money);
		assertEquals(1, config.missileDoubleLevel);
		assertEquals(2000, Skills.missile.getStopTime());
		assertEquals("1/5", text(R.id.missleToolsDoubleValue));
		assertEquals(R.drawable.missle_double_enable, art(tool));
		assertEquals("40000", shown("money"));
		// The description moves on to the next cost.
		assertTrue(text(R.id.detailDescrip).contains("4万金币"));
		assertEquals(children + 1, row.getChildCount());
		// While the animation runs, a second enhance and a back click are both ignored: money
		// stays and the activity stays open.
		view("detailEnhance").performClick();
		view("back").performClick();
		assertEquals(40000, config.money);
		assertFalse(activity.isFinishing());
		idle();
		// Once the animation ends, its view leaves the row.
		assertEquals(children, row.getChildCount());
		// clickOn idles the looper; the second level costs the remaining 40000 and raises the stop
		// time to 2500.
		ShadowView.clickOn(view("detailEnhance"));
		assertEquals(2, config.missileDoubleLevel);
		assertEquals(0, config.money);
		assertEquals(2500, Skills.missile.getStopTime());
	}

	@Test
	public void enhanceRules_maxLevelAndTooLittleMoney() {
		config.accLongLevel = 5;
		config.money = 19999;
		launch(false);
		ShadowView.clickOn(view("accToolsLongImg"));
		ShadowView.clickOn(view("detailEnhance"));
		// At level 5, enhance changes nothing and opens no dialog.
		assertEquals(5, config.accLongLevel);
		assertEquals(19999, config.money);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Mine stop at level 0 costs more than 19999, so a dialog offers to buy gold.
		ShadowView.clickOn(view("mineToolsStopImg"));
		ShadowView.clickOn(view("detailEnhance"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("金币不足！是否到商城购买金币?", shadowOf(dialog).getMessage().toString());
		// The negative button closes the dialog with no change and no activity started.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(0, config.mineStopLevel);
		assertEquals(19999, config.money);
		assertNull(shadowOf(activity).getNextStartedActivity());

		ShadowView.clickOn(view("detailEnhance"));
		// The positive button opens StoreBuyGold.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(StoreBuyGold.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		SoundManager.getInstance().playMusic();
		controller.pause();
		// After heading to the store, pause leaves the music playing, and after resume with focus
		// keepPlaying is false.
		assertTrue(SoundManager.getInstance().isMusicPlaying());
		controller.resume().windowFocusChanged(true);
		assertFalse(MusicState.keepPlaying);
		// The money view also opens the store.
		view("money").performClick();
		assertEquals(StoreBuyGold.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void guideRunsInOrderAndOnlyThePointedViewResponds() {
		launch(true);
		// The steps run in order: a dialog, then only missleToolsDouble responds, then the enhance
		// button, then accToolsLong and its enhance, and a last dialog points at back.
		guideOk();
		assertEquals(View.VISIBLE, view("enhance_missle_double_circel").getVisibility());
		// Every view but the pointed one is disabled.
		for (String name : new String[] { "accToolsLongImg", "detailEnhance", "back", "missleToolsAccImg" }) {
			assertFalse(name, view(name).isEnabled());
		}
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		ShadowView.clickOn(view("missleToolsDoubleImg"));
		// The pointed view turns off once it has been used.
		assertFalse(view("missleToolsDoubleImg").isEnabled());
		guideOk();
		assertEquals(View.VISIBLE, view("enhance_enhance_circel").getVisibility());
		ShadowView.clickOn(view("detailEnhance"));
		assertEquals(1, config.missileDoubleLevel);
		assertFalse(view("detailEnhance").isEnabled());
		assertEquals(View.VISIBLE, view("enhance_acc_long_circel").getVisibility());
		// Lets the enhance animation finish before the next step.
		idle();
		ShadowView.clickOn(view("accToolsLongImg"));
		assertFalse(view("back").isEnabled());
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		ShadowView.clickOn(view("detailEnhance"));
		assertEquals(1, config.accLongLevel);
		// 50000 minus two 20000 upgrades leaves 10000.
		assertEquals(10000, config.money);
		idle();
		guideOk();
		assertEquals(View.VISIBLE, view("enhance_back_circel").getVisibility());
		// At the last step back and the other views respond again, and back finishes the activity.
		assertTrue(view("back").isEnabled() && view("imageAcc").isEnabled());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backFinishesAndMusicFollowsFocus() {
		launch(false);
		// Gaining focus starts the music and pause stops it, unlike the store case above.
		controller.windowFocusChanged(true);
		assertTrue(SoundManager.getInstance().isMusicPlaying());
		controller.pause();
		assertFalse(SoundManager.getInstance().isMusicPlaying());
		controller.resume().windowFocusChanged(true);
		assertTrue(SoundManager.getInstance().isMusicPlaying());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Relaunched to check the back view as well as the back key.
		launch(false);
		ShadowView.clickOn(view("back"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void publicHelpers() throws Exception {
		launch(false);
		assertFalse(ToolsEnhance.hasAnyToolUpgraded());
		for (Field f : Init2dConfig.class.getFields()) {
			// Each Level field except qualityLevel counts as an upgrade on its own.
			if (!f.getName().endsWith("Level") || f.getName().equals("qualityLevel")) continue;
			f.setInt(config, 1);
			assertTrue(f.getName(), ToolsEnhance.hasAnyToolUpgraded());
			f.setInt(config, 0);
		}
		config.missileAccLevel = 1;
		config.missileDoubleLevel = 2;
		config.missileRangeLevel = 3;
		config.missileCoolLevel = 4;
		// Levels 1 to 4 give (10 + 1 + 4 + 9 + 16) × 60 = 2400.
		assertEquals((10 + 1 + 4 + 9 + 16) * 60, ToolsEnhance.getMissleTotalTime(activity));
		config.mineStopLevel = 1;
		config.mineEarnLevel = 2;
		config.mineCoolLevel = 3;
		// Levels 1, 2 and 3 give 32 × 60 = 1920.
		assertEquals((12 + 1 + 4 + 15) * 60, ToolsEnhance.getMineTotalTime(activity));
		config.shieldLongLevel = 1;
		config.shieldAbsorbLevel = 1;
		config.shieldCoolLevel = 5;
		// Levels 1, 1 and 5 give 33 × 60 = 1980.
		assertEquals((15 + 1 + 2 + 15) * 60, ToolsEnhance.getShieldTotalTime(activity));
		config.accLongLevel = 2;
		config.accCoolLevel = 5;
		// Levels 2 and 5 give 20 × 60 = 1200.
		assertEquals((8 + 2 + 10) * 60, ToolsEnhance.getAccTotalTime(activity));
		RuntimeEnvironment.setQualifiers("hdpi");
		// At hdpi density 1.5, 7 dp is 10.5 px, and the helper returns 11, not the truncated 10.
		assertEquals(11, ToolsEnhance.dipToPx(RuntimeEnvironment.getApplication(), 7));
	}
}
