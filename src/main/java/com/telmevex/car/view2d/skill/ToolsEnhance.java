/*
 * Runs the screen where the player views and upgrades the sub-skills of four tools (missile, mine,
 * shield, acceleration) and reads about a fifth, level-less skill. All upgrade levels, money, cups
 * and cooldowns live in the Init2dConfig singleton. refreshToolViews paints the tiles from those
 * levels, and showToolDetail fills the right-hand panel from the HTML templates with the current
 * value, the next value and the price. The fields selectedView, upgradeCost and animating carry
 * state between these methods and the click listener they share. When the launching intent sets
 * "instruction", guide mode disables every control, and each showGuide call runs one of eight
 * steps that re-enable controls one at a time.
 */
package com.telmevex.car.view2d.skill;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ledou.car.free.R;
import com.telmevex.car.main.BaseActivity;
import com.telmevex.car.view2d.common.GraphicsSupport;
import com.telmevex.car.view2d.dialog.GuideDialog;
import com.telmevex.car.view2d.init2d.Init2dConfig;
import com.telmevex.car.view2d.init2d.MusicState;
import com.telmevex.car.view2d.store.StoreBuyGold;
import com.telmevex.gui.customview.ImageView2;
import com.telmevex.gui.customview.ScreenScale;
import com.telmevex.woo3d.sound.SoundManager;

/**
 * 强化界面
 */
public class ToolsEnhance extends BaseActivity {

	/**
	 * The currently highlighted item. onCreate sets it to the missile-acceleration tile before
	 * anything reads it. playEnhanceAnimation climbs its parent chain without checks, so it must
	 * be non-null and attached to the layout.
	 */
	View selectedView = null;
	/**
	 * Set to true by playEnhanceAnimation; this class never sets it back to false. It has package
	 * access, so other classes in the package can read or reset it.
	 */
	boolean animating = false;

	// 升级模板
	private static final String accCoolTemplate = "减少加速的冷却时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.";
	/**
	 * Max templates take only the current-level arguments because no next level exists. In every
	 * template, each %.1f slot needs a float or double and each %d slot an integer; a mismatched
	 * argument makes String.format throw IllegalFormatConversionException.
	 */
	private static final String accCoolMaxTemplate = "减少加速的冷却时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级.";
	/**
	 * Has no placeholders, so showToolDetail passes it straight to Html.fromHtml. The level-less
	 * skill shows it with the enhance button hidden.
	 */
	private static final String bigSkillDescription = "使用道具后，所有敌方车辆被困在天空中，无法进行任何动作，持续时间5秒.";
	/**
	 * missileTitle to bigSkillTitle are plain titles with no placeholders, shown as text without
	 * formatting.
	 */
	private static final String missileTitle = "飞弹";
	private static final String missileAccTitle = "神风";
	private static final String missileDoubleTitle = "多重火力";
	private static final String missileRangeTitle = "鹰眼";
	private static final String missileCoolTitle = "快速装填";
	private static final String mineTitle = "地雷";
	private static final String mineStopTitle = "炸药专家";
	private static final String mineEarnTitle = "抢钱专家";
	private static final String mineCoolTitle = "布雷专家";
	private static final String shieldTitle = "防御";
	private static final String shieldLongTitle = "高硬合金";
	private static final String shieldAbsorbTitle = "生物合金";
	private static final String shieldCoolTitle = "再组织";
	private static final String accTitle = "加速";
	private static final String accLongTitle = "燃料浓缩";
	private static final String accCoolTitle = "快速点燃";
	private static final String bigSkillTitle = "雷霆万钧";
	/**
	 * The base-tool descriptions have no placeholders. They appear when the tool's main icon is
	 * selected, and the enhance button and level badge are hidden then.
	 */
	private static final String missileDescription = "发射后追踪攻击前方敌人,命中时令其在原地停滞一段时间.<br><br><font color=#ebb80a>使用技巧:</font>在飞弹射程之内再发射,注意敌人的护盾.";
	/**
	 * %% prints a literal percent sign. Arguments 1 and 2 are whole percentages, built as
	 * (int)(rate * 100): a rate of 0.25 shows as 25%. Argument 3 is the price in units of ten
	 * thousand coins.
	 */
	private static final String missileAccTemplate = "击中对手时,有机率触发加速效果.<br><br><font color=#ebb80a>当前等级:</font>%1$d%%机率触发.<br><br><font color=#ebb80a>下一等级:</font>%2$d%%机率触发.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.";
	private static final String missileAccMaxTemplate = "击中对手时,有机率触发加速效果.<br><br><font color=#ebb80a>当前等级:</font>%1$d%%机率触发.<br><br>当前已经是最高等级.";
	/**
	 * Takes five arguments in this order: current missile count (int), current stop time in
	 * seconds (float), next count, next stop time, and price in ten-thousands of coins.
	 */
	private static final String missileDoubleTemplate = "发射多重飞弹攻击对手.<br><br><font color=#ebb80a>当前等级:</font>%1$d发飞弹,令对手停滞%2$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%3$d发飞弹,令对手停滞%4$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%5$d万金币.";
	private static final String missileDoubleMaxTemplate = "发射多重飞弹攻击对手.<br><br><font color=#ebb80a>当前等级:</font>%1$d发飞弹,令对手停滞%2$.1f秒.<br><br>当前已经是最高等级.";
	/**
	 * Both range values are integers (%d). showToolDetail fills them from
	 * Skills.missile.getEffectValue() and ToolUpgrades.missileRange.getRange(level).
	 */
	private static final String missileRangeTemplate = "增加飞弹的射程.<br><br><font color=#ebb80a>当前等级:</font>射程%1$d.<br><br><font color=#ebb80a>下一等级:</font>射程%2$d.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.";
	private static final String missileRangeMaxTemplate = "增加飞弹的射程.<br><br><font color=#ebb80a>当前等级:</font>射程%1$d米.<br><br>当前已经是最高等级.";
	private static final String missileCoolTemplate = "减少飞弹的冷却时间.<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.";
	private static final String missileCoolMaxTemplate = "减少飞弹的冷却时间.<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级.";
	private static final String mineDescription = "向后发射地雷,阻击后方敌人.<br><br><font color=#ebb80a>使用技巧:</font>超过敌人车辆之后,立刻发射地雷,可保证高命中率.";
	/**
	 * Seconds come from millisecond values divided by 1000f. A stop effect of 2500 therefore
	 * prints as 2.5.
	 */
	private static final String mineStopTemplate = "地雷威力加强,增加对手触雷时的停滞时间.<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.";
	private static final String mineStopMaxTemplate = "地雷威力加强,增加对手触雷时的停滞时间.<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级.";
	/**
	 * Argument pairs are (percent, coins) for the current and next level, then the price. The
	 * percentages are truncated with (int)(rate * 100).
	 */
	private static final String mineEarnTemplate = "地雷击中对手时,有机率掠夺金钱.<br><br><font color=#ebb80a>当前等级:</font>%1$d%%机率获得%2$d金币.<br><br><font color=#ebb80a>下一等级:</font>%3$d%%机率获得%4$d金币.<br><br><font color=#ebb80a>强化价格:</font>%5$d万金币.";
	private static final String mineEarnMaxTemplate = "地雷击中对手时,有机率掠夺金钱.<br><br><font color=#ebb80a>当前等级:</font>%1$d%%机率获得%2$d金币.<br><br>当前已经是最高等级.";
	private static final String mineCoolTemplate = "减少地雷的冷却时间.<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.";
	private static final String mineCoolMaxTemplate = "减少地雷的冷却时间.<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级.";
	private static final String shieldDescription = "持续期间内无视敌人一切攻击.<br><br><font color=#ebb80a>使用技巧:</font>在“被敌人瞄准”的准星出现之后及时释放;在接近终点时释放.";
	private static final String shieldLongTemplate = "增加防御的持续时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.";
	private static final String shieldLongMaxTemplate = "增加防御的持续时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级.";
	/**
	 * Absorb counts are integers from ToolUpgrades.shieldAbsorb.getAbsorbCount, with no argument
	 * for the current level and with the next level for the second value.
	 */
	private static final String shieldAbsorbTemplate = "吸收所有攻击，并增加己身同类道具的攻击次数。<br><br><font color=#ebb80a>当前等级:</font>吸收%1$d次攻击.<br><br><font color=#ebb80a>下一等级:</font>吸收%2$d次攻击.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.";
	private static final String shieldAbsorbMaxTemplate = "吸收所有攻击，并增加己身同类道具的攻击次数。<br><br><font color=#ebb80a>当前等级:</font>吸收%1$d次攻击.<br><br>当前已经是最高等级.";
	private static final String shieldCoolTemplate = "减少防御的冷却时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.";
	private static final String shieldCoolMaxTemplate = "减少防御的冷却时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级.";
	/**
	 * Uses full-width punctuation, unlike the other descriptions; Html.fromHtml renders it
	 * unchanged.
	 */
	private static final String accDescription = "开启液氮加速系统，瞬间爆发出强大的速度。<br><br><font color=#ebb80a>使用技巧:</font>冷却时间一到立刻使用；被敌人击中后使用，可抵消停滞效果。";
	private static final String accLongTemplate = "增加加速的持续时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.";
	/**
	 * Filled with the current acceleration duration in seconds, taken from
	 * Skills.acc.getEffectValue() / 1000f.
	 */
	private static final String accLongMaxTemplate = "增加加速的持续时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级";

	// 道具最高等级
	private static final int MAX_LEVEL = 5;

	/**
	 * Price in coins of the next upgrade of the item last shown in the detail panel, computed as
	 * price * 10000 (a price of 3 gives 30000). Only the non-max branches of showToolDetail write
	 * it. Showing a max-level or base item keeps the value from the previous selection.
	 */
	int upgradeCost = 0;

	// 新手引导步骤
	private static int guideStep1 = 1;
	private static int guideStep2 = 2;
	private static int guideStep3 = 3;
	private static int guideStep4 = 4;
	private static int guideStep5 = 5;
	private static int guideStep6 = 6;
	private static int guideStep7 = 7;
	/**
	 * The last guide step. onBackPressed lets Back through when guideStep equals this value, and
	 * the step-8 branch of showGuide switches guide mode off.
	 */
	private static int guideStep8 = 8;

	/**
	 * Read from the "instruction" intent extra in onCreate, defaulting to false. showGuide's final
	 * step clears it.
	 */
	boolean guideMode = false;
	/**
	 * The step the next showGuide call will run. It starts at 1 and grows by one at the end of
	 * every call, so after step n has run it holds n + 1.
	 */
	private int guideStep = guideStep1;

	/**
	 * During the guide Back is swallowed, so the player cannot leave halfway. It works again once
	 * step 7 has run (guideStep is then 8), or once step 8 has cleared guideMode.
	 */
	@Override
	public void onBackPressed() {

		if (guideMode && guideStep != guideStep8) {
			return;
		}
		finish();
	}

	/**
	 * The order matters. The layout must be set before any findViewById call, and tiles and
	 * listeners come before the default selection is shown. Guide setup comes last, so it can
	 * disable controls that are already bound and then show the first guide dialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupContentView();

		// A null argument makes refreshToolViews repaint every sub-skill tile, not just one.
		refreshToolViews(null);
		bindClickListeners();

		// The missile-acceleration tile is the default selection. showToolDetail and showBlock
		// both read it, so it is assigned first.
		selectedView = findViewById(R.id.missleToolsAccImg);
		showToolDetail(selectedView);
		showBlock();

		guideMode = getIntent().getBooleanExtra("instruction", false);
		if (guideMode) {
			// Disables every item, Back and the enhance button. Guide steps 2, 4, 5 and 6
			// re-enable single controls, and step 8 re-enables all of them.
			setEnhanceButtonsEnabled(false);
			showGuide();
		}
	}

	/**
	 * One BtnClick instance receives clicks from all nineteen views, so any per-view behaviour has
	 * to come from the view passed to it. This list matches the one in setEnhanceButtonsEnabled,
	 * and a new item has to be added to both.
	 */
	private void bindClickListeners() {
		BtnClick btnClick = new BtnClick(this);
		findViewById(R.id.imageMissle).setOnClickListener(btnClick);
		findViewById(R.id.missleToolsAccImg).setOnClickListener(btnClick);
		findViewById(R.id.missleToolsRangeImg).setOnClickListener(btnClick);
		findViewById(R.id.missleToolsDoubleImg).setOnClickListener(btnClick);
		findViewById(R.id.missleToolsCoolImg).setOnClickListener(btnClick);

		findViewById(R.id.imageMine).setOnClickListener(btnClick);
		findViewById(R.id.mineToolsStopImg).setOnClickListener(btnClick);
		findViewById(R.id.mineToolsEarnImg).setOnClickListener(btnClick);
		findViewById(R.id.mineToolsCoolImg).setOnClickListener(btnClick);

		findViewById(R.id.imageShield).setOnClickListener(btnClick);
		findViewById(R.id.shieldToolsLongImg).setOnClickListener(btnClick);
		findViewById(R.id.shieldToolsAbsorbImg).setOnClickListener(btnClick);
		findViewById(R.id.shieldToolsCoolImg).setOnClickListener(btnClick);

		findViewById(R.id.imageAcc).setOnClickListener(btnClick);
		findViewById(R.id.accToolsLongImg).setOnClickListener(btnClick);
		findViewById(R.id.accToolsCoolImg).setOnClickListener(btnClick);

		findViewById(R.id.bigSkillImg).setOnClickListener(btnClick);

		findViewById(R.id.back).setOnClickListener(btnClick);
		findViewById(R.id.detailEnhance).setOnClickListener(btnClick);
	}

	private void setupContentView() {
		setContentView(R.layout.tools_enhance);
	}

	/**
	 * Puts a glow image over the selected item's group. It climbs three levels from selectedView:
	 * parent, grandparent, great-grandparent. The grandparent must carry
	 * RelativeLayout.LayoutParams or the cast throws, which makes the great-grandparent the
	 * RelativeLayout the glow is added to.
	 */
	final void playEnhanceAnimation() {

		ViewGroup parentLayout = (ViewGroup) selectedView.getParent();
		ViewGroup gParentLayout = (ViewGroup) parentLayout.getParent();
		ViewGroup ggParentLayout = (ViewGroup) gParentLayout.getParent();
		RelativeLayout.LayoutParams pLayoutParams = (RelativeLayout.LayoutParams) gParentLayout.getLayoutParams();
		// Casting to MarginLayoutParams picks the constructor that copies only size and margins,
		// not the RelativeLayout rules. That is why the RIGHT_OF anchor is copied back by hand on
		// the next line; no other rule of the group is carried over.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) pLayoutParams);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, pLayoutParams.getRules()[RelativeLayout.RIGHT_OF]);
		// The glow is shifted 6 scaled units left and 10 up from the group. For example, with a
		// scale of 1.5 and a left margin of 100, the new left margin is 100 - 9 = 91.
		int leftMargin = (int) (pLayoutParams.leftMargin - 6 * ScreenScale.getScale(this));
		int topMargin = (int) (pLayoutParams.topMargin - 10 * ScreenScale.getScale(this));
		layoutParams.setMargins(leftMargin, topMargin, 0, 0);

		ImageView enhanceAnimImg = new ImageView2(this);
		enhanceAnimImg.setImageResource(R.drawable.light_cycle);
		// Added to the great-grandparent, the same RelativeLayout that holds the item group. That
		// way the copied RIGHT_OF anchor resolves against the same sibling.
		ggParentLayout.addView(enhanceAnimImg, layoutParams);

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.enhance_change);
		// The listener receives both the container and the glow image, which gives it what it
		// needs to act on the glow after the animation.
		animation.setAnimationListener(new EnhanceAnimListener(this, ggParentLayout, enhanceAnimImg));
		enhanceAnimImg.startAnimation(animation);

		animating = true;
	}

	/**
	 * Maps a sub-skill tile to the combined time of its tool group, using the static helpers
	 * below. Base icons, the level-less skill and unknown ids fall through and give 0.
	 */
	private int getToolTotalTime(View v) {
		int sec = 0;
		switch (v.getId()) {
		case R.id.missleToolsAccImg:
		case R.id.missleToolsDoubleImg:
		case R.id.missleToolsRangeImg:
		case R.id.missleToolsCoolImg:
			sec = getMissleTotalTime(this);
			break;
		case R.id.mineToolsStopImg:
		case R.id.mineToolsEarnImg:
		case R.id.mineToolsCoolImg:
			sec = getMineTotalTime(this);
			break;
		case R.id.shieldToolsLongImg:
		case R.id.shieldToolsAbsorbImg:
		case R.id.shieldToolsCoolImg:
			sec = getShieldTotalTime(this);
			break;
		case R.id.accToolsLongImg:
		case R.id.accToolsCoolImg:
			sec = getAccTotalTime(this);
			break;
		}
		return sec;
	}

	/**
	 * True as soon as any of the twelve sub-skill levels is above zero. The || chain stops at the
	 * first match, and all twelve levels are zero before any upgrade, which gives false.
	 */
	public static boolean hasAnyToolUpgraded() {
		return Init2dConfig.getInstance().missileAccLevel > 0 || Init2dConfig.getInstance().missileDoubleLevel > 0
				|| Init2dConfig.getInstance().missileRangeLevel > 0 || Init2dConfig.getInstance().missileCoolLevel > 0
				|| Init2dConfig.getInstance().mineStopLevel > 0 || Init2dConfig.getInstance().mineEarnLevel > 0
				|| Init2dConfig.getInstance().mineCoolLevel > 0 || Init2dConfig.getInstance().accCoolLevel > 0
				|| Init2dConfig.getInstance().accLongLevel > 0 || Init2dConfig.getInstance().shieldLongLevel > 0
				|| Init2dConfig.getInstance().shieldAbsorbLevel > 0 || Init2dConfig.getInstance().shieldCoolLevel > 0;
	}

	/**
	 * Parses the base value from a string resource (NumberFormatException if it is not an integer)
	 * and adds one entry per sub-skill array, indexed by the current level. Each array therefore
	 * needs at least six entries to cover level 5. Example: base 10 plus entries 1, 0, 1 and 2
	 * gives 14, returned as 840.
	 */
	public static int getMissleTotalTime(Context context) {
		int rt = Integer.parseInt(context.getResources().getString(R.string.time_missle));
		int[] acc = context.getResources().getIntArray(R.array.time_missle_acc);
		int[] _double = context.getResources().getIntArray(R.array.time_missle_double);
		int[] range = context.getResources().getIntArray(R.array.time_missle_range);
		int[] cool = context.getResources().getIntArray(R.array.time_missle_cool);
		rt += acc[Init2dConfig.getInstance().missileAccLevel];
		rt += _double[Init2dConfig.getInstance().missileDoubleLevel];
		rt += range[Init2dConfig.getInstance().missileRangeLevel];
		rt += cool[Init2dConfig.getInstance().missileCoolLevel];
		return rt * 60;
	}

	/**
	 * Same scheme as the missile total, with three arrays indexed by the stop, earn and cool
	 * levels. The sum is multiplied by 60.
	 */
	public static int getMineTotalTime(Context context) {
		int rt = Integer.parseInt(context.getResources().getString(R.string.time_mine));
		int[] stop = context.getResources().getIntArray(R.array.time_mine_stop);
		int[] earn = context.getResources().getIntArray(R.array.time_mine_earn);
		int[] cool = context.getResources().getIntArray(R.array.time_mine_cool);
		rt += stop[Init2dConfig.getInstance().mineStopLevel];
		rt += earn[Init2dConfig.getInstance().mineEarnLevel];
		rt += cool[Init2dConfig.getInstance().mineCoolLevel];
		return rt * 60;
	}

	/**
	 * Adds the base time_shild value to three array entries. The time_shield_stop array is indexed
	 * by shieldLongLevel; every index must stay within its array for levels 0 to 5.
	 */
	public static int getShieldTotalTime(Context context) {
		int rt = Integer.parseInt(context.getResources().getString(R.string.time_shild));
		int[] stop = context.getResources().getIntArray(R.array.time_shield_stop);
		int[] absorb = context.getResources().getIntArray(R.array.time_shield_absorb);
		int[] cool = context.getResources().getIntArray(R.array.time_shield_cool);
		rt += stop[Init2dConfig.getInstance().shieldLongLevel];
		rt += absorb[Init2dConfig.getInstance().shieldAbsorbLevel];
		rt += cool[Init2dConfig.getInstance().shieldCoolLevel];
		return rt * 60;
	}

	/**
	 * Only two arrays for the acceleration tool, indexed by accLongLevel and accCoolLevel. The sum
	 * is multiplied by 60 like the other totals.
	 */
	public static int getAccTotalTime(Context context) {
		int rt = Integer.parseInt(context.getResources().getString(R.string.time_acc));
		int[] _long = context.getResources().getIntArray(R.array.time_acc_long);
		int[] cool = context.getResources().getIntArray(R.array.time_acc_cool);
		rt += _long[Init2dConfig.getInstance().accLongLevel];
		rt += cool[Init2dConfig.getInstance().accCoolLevel];
		return rt * 60;
	}

	/**
	 * openStore sets MusicState.keepPlaying just before leaving, so music keeps playing into the
	 * store screen. Any other pause stops the music.
	 */
	@Override
	protected void onPause() {
		if (!MusicState.keepPlaying) {
			SoundManager.getInstance().pauseMusic();
		}

		super.onPause();
	}

	/**
	 * Money and cup count are redrawn each time the screen returns, so changes made on other
	 * screens, such as gold bought in the store, show up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshMoney();
		refreshCupNum();
	}

	/**
	 * Focus comes back when this screen returns and when its dialogs close. Music restarts if it
	 * stopped, and keepPlaying is cleared so the next ordinary pause stops music again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus){
			if(!SoundManager.getInstance().isMusicPlaying()){
				SoundManager.getInstance().playMusic();
			}
			MusicState.keepPlaying = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Shows the highlight overlay of the current selectedView. An id of -1 means the view has no
	 * overlay. Android resource ids are positive, so -1 cannot clash with a real id.
	 */
	final void showBlock() {
		int blockId = getBlockId(selectedView);
		if (blockId >= 0) {
			findViewById(blockId).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Takes the view as an argument, unlike showBlock, so a previous selection's overlay can be
	 * hidden no matter what selectedView holds at that moment.
	 */
	final void hideBlock(View v) {
		int blockId = getBlockId(v);
		if (blockId >= 0) {
			findViewById(blockId).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Base tool icons map to *Block overlays and sub-skills to *BlockSelected overlays. These
	 * highlight views differ from the *Block colour tiles that refreshToolViews paints for
	 * sub-skills. Unknown ids return -1.
	 */
	private int getBlockId(View v) {
		switch (v.getId()) {
		case R.id.imageMissle:
			return R.id.imageMissleBlock;
		case R.id.missleToolsAccImg:
			return R.id.missleToolsAccBlockSelected;
		case R.id.missleToolsDoubleImg:
			return R.id.missleToolsDoubleBlockSelected;
		case R.id.missleToolsRangeImg:
			return R.id.missleToolsRangeBlockSelected;
		case R.id.missleToolsCoolImg:
			return R.id.missleToolsCoolBlockSelected;

		case R.id.imageMine:
			return R.id.imageMineBlock;
		case R.id.mineToolsStopImg:
			return R.id.mineToolsStopBlockSelected;
		case R.id.mineToolsEarnImg:
			return R.id.mineToolsEarnBlockSelected;
		case R.id.mineToolsCoolImg:
			return R.id.mineToolsCoolBlockSelected;

		case R.id.imageShield:
			return R.id.imageShieldBlock;
		case R.id.shieldToolsLongImg:
			return R.id.shieldToolsLongBlockSelected;
		case R.id.shieldToolsAbsorbImg:
			return R.id.shieldToolsAbsorbBlockSelected;
		case R.id.shieldToolsCoolImg:
			return R.id.shieldToolsCoolBlockSelected;

		case R.id.imageAcc:
			return R.id.imageAccBlock;
		case R.id.accToolsLongImg:
			return R.id.accToolsLongBlockSelected;
		case R.id.accToolsCoolImg:
			return R.id.accToolsCoolBlockSelected;

		case R.id.bigSkillImg:
			return R.id.bigSkillBlockSelected;
		default:
			return -1;
		}
	}

	/**
	 * Returns null for the base tool icons, the level-less skill and unknown ids, so callers must
	 * handle null.
	 */
	private String getToolName(View v) {
		switch (v.getId()) {
		case R.id.missleToolsAccImg:
			return missileAccTitle;
		case R.id.missleToolsDoubleImg:
			return missileDoubleTitle;
		case R.id.missleToolsRangeImg:
			return missileRangeTitle;
		case R.id.missleToolsCoolImg:
			return missileCoolTitle;

		case R.id.mineToolsStopImg:
			return mineStopTitle;
		case R.id.mineToolsEarnImg:
			return mineEarnTitle;
		case R.id.mineToolsCoolImg:
			return mineCoolTitle;

		case R.id.shieldToolsLongImg:
			return shieldLongTitle;
		case R.id.shieldToolsAbsorbImg:
			return shieldAbsorbTitle;
		case R.id.shieldToolsCoolImg:
			return shieldCoolTitle;

		case R.id.accToolsLongImg:
			return accLongTitle;
		case R.id.accToolsCoolImg:
			return accCoolTitle;
		}
		return null;
	}

	/**
	 * Returns 0 for any id that is not a sub-skill tile. A base icon therefore looks the same as a
	 * sub-skill that has never been upgraded.
	 */
	int getToolLevel(View v) {
		switch (v.getId()) {
		case R.id.missleToolsAccImg:
			return Init2dConfig.getInstance().missileAccLevel;
		case R.id.missleToolsDoubleImg:
			return Init2dConfig.getInstance().missileDoubleLevel;
		case R.id.missleToolsRangeImg:
			return Init2dConfig.getInstance().missileRangeLevel;
		case R.id.missleToolsCoolImg:
			return Init2dConfig.getInstance().missileCoolLevel;

		case R.id.mineToolsStopImg:
			return Init2dConfig.getInstance().mineStopLevel;
		case R.id.mineToolsEarnImg:
			return Init2dConfig.getInstance().mineEarnLevel;
		case R.id.mineToolsCoolImg:
			return Init2dConfig.getInstance().mineCoolLevel;

		case R.id.shieldToolsLongImg:
			return Init2dConfig.getInstance().shieldLongLevel;
		case R.id.shieldToolsAbsorbImg:
			return Init2dConfig.getInstance().shieldAbsorbLevel;
		case R.id.shieldToolsCoolImg:
			return Init2dConfig.getInstance().shieldCoolLevel;

		case R.id.accToolsLongImg:
			return Init2dConfig.getInstance().accLongLevel;
		case R.id.accToolsCoolImg:
			return Init2dConfig.getInstance().accCoolLevel;
		}
		return 0;
	}

	/**
	 * Writes the level into Init2dConfig first and only then calls the matching applyLevel, which
	 * takes no argument. Keep that order in new cases. Nothing here bounds the level; the resource
	 * arrays and the badge table elsewhere assume 0 to 5. Unknown ids change nothing.
	 */
	final void setToolLevel(View v, int level) {
		switch (v.getId()) {
		case R.id.missleToolsAccImg:
			Init2dConfig.getInstance().missileAccLevel = level;
			ToolUpgrades.missileAcc.applyLevel();
			break;
		case R.id.missleToolsDoubleImg:
			Init2dConfig.getInstance().missileDoubleLevel = level;
			ToolUpgrades.missileDouble.applyLevel();
			break;
		case R.id.missleToolsRangeImg:
			Init2dConfig.getInstance().missileRangeLevel = level;
			ToolUpgrades.missileRange.applyLevel();
			break;
		case R.id.missleToolsCoolImg:
			Init2dConfig.getInstance().missileCoolLevel = level;
			ToolUpgrades.missileCool.applyLevel();
			break;

		case R.id.mineToolsStopImg:
			Init2dConfig.getInstance().mineStopLevel = level;
			ToolUpgrades.mineStop.applyLevel();
			break;
		case R.id.mineToolsEarnImg:
			Init2dConfig.getInstance().mineEarnLevel = level;
			ToolUpgrades.mineEarn.applyLevel();
			break;
		case R.id.mineToolsCoolImg:
			Init2dConfig.getInstance().mineCoolLevel = level;
			ToolUpgrades.mineCool.applyLevel();
			break;

		case R.id.shieldToolsLongImg:
			Init2dConfig.getInstance().shieldLongLevel = level;
			ToolUpgrades.shieldLong.applyLevel();
			break;
		case R.id.shieldToolsAbsorbImg:
			Init2dConfig.getInstance().shieldAbsorbLevel = level;
			ToolUpgrades.shieldAbsorb.applyLevel();
			break;
		case R.id.shieldToolsCoolImg:
			Init2dConfig.getInstance().shieldCoolLevel = level;
			ToolUpgrades.shieldCool.applyLevel();
			break;

		case R.id.accToolsLongImg:
			Init2dConfig.getInstance().accLongLevel = level;
			ToolUpgrades.accLong.applyLevel();
			break;
		case R.id.accToolsCoolImg:
			Init2dConfig.getInstance().accCoolLevel = level;
			ToolUpgrades.accCool.applyLevel();
			break;
		}
	}

	/**
	 * Index 0 is the missile, 1 the mine, 2 the shield and 3 acceleration. The subtraction only
	 * happens when the stored cooldown is strictly larger. For example, 100 minus 30 leaves 70,
	 * but 20 with a reduction of 30 stays at 20 rather than dropping to zero.
	 */
	private void reduceToolCooldown(View v, int timeInSec) {
		switch (v.getId()) {
		case R.id.missleToolsAccImg:
		case R.id.missleToolsDoubleImg:
		case R.id.missleToolsRangeImg:
		case R.id.missleToolsCoolImg:
			if (Init2dConfig.getInstance().toolCooldowns[0] > timeInSec) {
				Init2dConfig.getInstance().toolCooldowns[0] -= timeInSec;
			}
			break;
		case R.id.mineToolsStopImg:
		case R.id.mineToolsEarnImg:
		case R.id.mineToolsCoolImg:
			if (Init2dConfig.getInstance().toolCooldowns[1] > timeInSec) {
				Init2dConfig.getInstance().toolCooldowns[1] -= timeInSec;
			}
			break;
		case R.id.shieldToolsLongImg:
		case R.id.shieldToolsAbsorbImg:
		case R.id.shieldToolsCoolImg:
			if (Init2dConfig.getInstance().toolCooldowns[2] > timeInSec) {
				Init2dConfig.getInstance().toolCooldowns[2] -= timeInSec;
			}
			break;
		case R.id.accToolsLongImg:
		case R.id.accToolsCoolImg:
			if (Init2dConfig.getInstance().toolCooldowns[3] > timeInSec) {
				Init2dConfig.getInstance().toolCooldowns[3] -= timeInSec;
			}
			break;
		}
	}

	/**
	 * Both buttons get listeners built with this activity. The message asks whether to go to the
	 * store to buy gold.
	 */
	final void showNotEnoughMoneyDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("金币不足！是否到商城购买金币?");
		builder.setPositiveButton("确定", new GoToStoreListener(this));
		builder.setNegativeButton("取消", new CancelStoreListener(this));
		builder.create().show();
	}

	/**
	 * keepPlaying must be set before startActivity, because this screen's onPause runs during the
	 * switch and checks it.
	 */
	final void openStore() {
		MusicState.keepPlaying = true;
		Intent itemIntent = new Intent(this.getApplicationContext(), StoreBuyGold.class);
		startActivity(itemIntent);
	}

	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example, 7
	 * dp at density 1.5 gives 10.5 + 0.5 = 11.0, so 11 px.
	 */
	public static int dipToPx(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * Copies the item's background into the detail icon. It also copies the background of the
	 * first sibling in the same parent that is not the item itself into the detail backdrop. The
	 * loop stops at that first other child; if the item has no siblings, the backdrop background
	 * is cleared. Layout child order therefore decides which frame is copied.
	 */
	private void showDetailIcon(View v) {

		View bgImageView = findViewById(R.id.detailImageBG);
		ImageView detailImageView = (ImageView) findViewById(R.id.detailIcon);

		ViewGroup content = (ViewGroup) v.getParent();
		View bgView = null;
		for (int i = 0, count = content.getChildCount(); i < count; i++) {
			bgView = content.getChildAt(i);
			if (bgView != v) {
				break;
			}
			bgView = null;
		}
		if (bgView != null) {
			bgImageView.setBackgroundDrawable(bgView.getBackground());
		} else {
			bgImageView.setBackgroundDrawable(null);
		}

		detailImageView.setBackgroundDrawable(v.getBackground());
	}

	/**
	 * Fills the title, description, level badge and enhance button for the given item. Sub-skills
	 * show the current value and, below the max level, the next value and price, which also sets
	 * upgradeCost. At max level only the button image changes to the disabled picture; the button
	 * stays visible and clickable. Base icons and the level-less skill hide the button and badge.
	 */
	final void showToolDetail(View v) {

		TextView detail = (TextView) findViewById(R.id.detailDescrip);
		View enhanceButton = findViewById(R.id.detailEnhance);
		TextView titleTextView = (TextView) findViewById(R.id.detailTitleText);
		View iconLevelView = findViewById(R.id.detailIconLevel);
		// Indexed by level - 1, so it only covers levels 1 to 5. Level 0 hides the badge instead
		// of indexing.
		final int[] toolLevelImg = { R.drawable.item_notice_lv1, R.drawable.item_notice_lv2, R.drawable.item_notice_lv3,
				R.drawable.item_notice_lv4, R.drawable.item_notice_lv5 };

		// Each call resets the button to the enabled image, visible and clickable. The cases below
		// then only change what differs, such as hiding the button for base items.
		enhanceButton.setBackgroundResource(R.drawable.task_tool_enhance);
		enhanceButton.setVisibility(View.VISIBLE);
		enhanceButton.setClickable(true);
		switch (v.getId()) {
		case R.id.missleToolsAccImg:// 神风
			showDetailIcon(v);
			int currLevel = getToolLevel(v);
			// Converts the stored rate to a truncated whole percentage. A rate of 0.333 gives 33.
			int currRate = (int) (ToolUpgrades.missileAcc.getRate(currLevel) * 100);
			Log.i("skill", "currRate" + currRate);
			// The level-5 test picks the template without a next level. Below level 5 the next
			// level's rate and the current level's price are formatted.
			if (currLevel == MAX_LEVEL) {
				detail.setText(Html.fromHtml(String.format(missileAccMaxTemplate, currRate)));
			} else {
				int nextLevel = currLevel + 1;
				int rate = (int) (ToolUpgrades.missileAcc.getRate(nextLevel) * 100);
				int price = ToolUpgrades.missileAcc.getPrice(currLevel);
				detail.setText(Html.fromHtml(String.format(missileAccTemplate, currRate, rate, price)));
				// Turns the price, shown in ten-thousands of coins, into coins: a price of 2 gives
				// an upgradeCost of 20000.
				upgradeCost = price * 10000;
			}
			if (currLevel >= MAX_LEVEL) {
				enhanceButton.setBackgroundResource(R.drawable.enhance_disable);
			}
			titleTextView.setText(missileAccTitle);

			// Level 0 hides the badge. Levels 1 to 5 show toolLevelImg[level - 1], so level 3
			// shows the lv3 image.
			if (currLevel > 0) {
				iconLevelView.setVisibility(View.VISIBLE);
				iconLevelView.setBackgroundResource(toolLevelImg[currLevel - 1]);
			} else {
				iconLevelView.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.missleToolsDoubleImg:// 多重火力
			showDetailIcon(v);
			
			currLevel = getToolLevel(v);

			// The current values come from the live upgrade and skill objects (getMissileCount()
			// with no argument, Skills.missile). The next values come from the per-level lookups
			// with currLevel + 1.
			int currVolume = ToolUpgrades.missileDouble.getMissileCount();
			// Milliseconds become fractional seconds for the %.1f slot: 1500 gives 1.5.
			float currTimer = Skills.missile.getStopTime() / 1000f;
			if (currLevel == MAX_LEVEL) {
				detail.setText(Html.fromHtml(String.format(missileDoubleMaxTemplate, currVolume, currTimer)));
			} else {
				int nextVoluem = ToolUpgrades.missileDouble.getMissileCount(currLevel + 1);
				float nextTimer = ToolUpgrades.missileDouble.getStopTime(currLevel + 1) / 1000f;
				int price = ToolUpgrades.missileDouble.getPrice(currLevel);
				detail.setText(Html.fromHtml(String.format(missileDoubleTemplate, currVolume, currTimer, nextVoluem,
						nextTimer, price)));
				upgradeCost = price * 10000;
			}
			// Reads the level again through getToolLevel instead of reusing currLevel. The value
			// is the same, because nothing between the two reads changes the level.
			if (getToolLevel(v) >= MAX_LEVEL) {
				enhanceButton.setBackgroundResource(R.drawable.enhance_disable);
			}
			titleTextView.setText(missileDoubleTitle);

			if (currLevel > 0) {
				iconLevelView.setVisibility(View.VISIBLE);
				iconLevelView.setBackgroundResource(toolLevelImg[currLevel - 1]);
			} else {
				iconLevelView.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.missleToolsRangeImg:// 鹰眼

			showDetailIcon(v);
			currLevel = getToolLevel(v);

			// The current range is the missile's effect value as an integer, used directly in the
			// %d slots with no unit conversion.
			int currRange = Skills.missile.getEffectValue();
			Log.i("skill", "currRange=" + currRange);
			if (currLevel == MAX_LEVEL) {
				detail.setText(Html.fromHtml(String.format(missileRangeMaxTemplate, currRange)));
			} else {
				int nextRange = ToolUpgrades.missileRange.getRange(currLevel + 1);
				int price = ToolUpgrades.missileRange.getPrice(currLevel);
				detail.setText(Html.fromHtml(String.format(missileRangeTemplate, currRange, nextRange, price)));
				upgradeCost = price * 10000;
			}
			if (getToolLevel(v) >= MAX_LEVEL) {
				enhanceButton.setBackgroundResource(R.drawable.enhance_disable);
			}
			titleTextView.setText(missileRangeTitle);
			if (currLevel > 0) {
				iconLevelView.setVisibility(View.VISIBLE);
				iconLevelView.setBackgroundResource(toolLevelImg[currLevel - 1]);
			} else {
				iconLevelView.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.missleToolsCoolImg:// 快速装填

			showDetailIcon(v);
			currLevel = getToolLevel(v);

			// currCoolInSecond is declared in this case but used again in later cases. All cases
			// of a switch share one scope, and each later case assigns it before reading it.
			float currCoolInSecond = ToolUpgrades.missileCool.getCoolTime() / 1000f;
			if (currLevel == MAX_LEVEL) {
				detail.setText(Html.fromHtml(String.format(missileCoolMaxTemplate, currCoolInSecond)));
			} else {
				float nextCoolInSecond = ToolUpgrades.missileCool.getCoolTime(currLevel + 1) / 1000f;
				int price = ToolUpgrades.missileCool.getPrice(currLevel);
				detail.setText(Html.fromHtml(String.format(missileCoolTemplate, currCoolInSecond, nextCoolInSecond,
						price)));
				upgradeCost = price * 10000;
			}
			if (getToolLevel(v) >= MAX_LEVEL) {
				enhanceButton.setBackgroundResource(R.drawable.enhance_disable);
			}
			titleTextView.setText(missileCoolTitle);
			if (currLevel > 0) {
				iconLevelView.setVisibility(View.VISIBLE);
				iconLevelView.setBackgroundResource(toolLevelImg[currLevel - 1]);
			} else {
				iconLevelView.setVisibility(View.INVISIBLE);
			}
			break;

		// The base missile icon shows its fixed description and no upgrade controls.
		case R.id.imageMissle:// 飞弹
			showDetailIcon(v);
			detail.setText(Html.fromHtml(missileDescription));
			enhanceButton.setVisibility(View.INVISIBLE);
			enhanceButton.setClickable(false);
			titleTextView.setText(missileTitle);
			iconLevelView.setVisibility(View.INVISIBLE);
			break;

		case R.id.imageShield:
			showDetailIcon(v);
			detail.setText(Html.fromHtml(shieldDescription));
			enhanceButton.setVisibility(View.INVISIBLE);
			enhanceButton.setClickable(false);
			titleTextView.setText(shieldTitle);
			iconLevelView.setVisibility(View.INVISIBLE);
			break;
		case R.id.imageMine:
			showDetailIcon(v);
			detail.setText(Html.fromHtml(mineDescription));
			enhanceButton.setVisibility(View.INVISIBLE);
			enhanceButton.setClickable(false);
			titleTextView.setText(mineTitle);
			iconLevelView.setVisibility(View.INVISIBLE);
			break;
		case R.id.imageAcc:
			showDetailIcon(v);
			detail.setText(Html.fromHtml(accDescription));
			enhanceButton.setVisibility(View.INVISIBLE);
			enhanceButton.setClickable(false);
			titleTextView.setText(accTitle);
			iconLevelView.setVisibility(View.INVISIBLE);
			break;

		case R.id.mineToolsStopImg:
			showDetailIcon(v);
			currLevel = getToolLevel(v);

			// Reuses currTimer from the multiple-missile case. Here it holds the mine's current
			// stop effect in seconds.
			currTimer = Skills.mine.getEffectValue() / 1000f;
			if (currLevel == MAX_LEVEL) {
				detail.setText(Html.fromHtml(String.format(mineStopMaxTemplate, currTimer)));
			} else {
				float nextTimer = ToolUpgrades.mineStop.getStopTime(currLevel + 1) / 1000f;
				int price = ToolUpgrades.mineStop.getPrice(currLevel);
				detail.setText(Html.fromHtml(String.format(mineStopTemplate, currTimer, nextTimer, price)));
				upgradeCost = price * 10000;
			}
			if (getToolLevel(v) >= MAX_LEVEL) {
				enhanceButton.setBackgroundResource(R.drawable.enhance_disable);
			}
			titleTextView.setText(mineStopTitle);
			if (currLevel > 0) {
				iconLevelView.setVisibility(View.VISIBLE);
				iconLevelView.setBackgroundResource(toolLevelImg[currLevel - 1]);
			} else {
				iconLevelView.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.mineToolsEarnImg:
			showDetailIcon(v);
			currLevel = getToolLevel(v);

			// Reuses currRate from the missile-acceleration case. The current rate and money come
			// from the no-argument getters, and the next ones from the level-taking getters.
			currRate = (int) (ToolUpgrades.mineEarn.getRate() * 100);
			int currMoney = ToolUpgrades.mineEarn.getMoney();
			if (currLevel == MAX_LEVEL) {
				detail.setText(Html.fromHtml(String.format(mineEarnMaxTemplate, currRate, currMoney)));
			} else {
				int nextRate = (int) (ToolUpgrades.mineEarn.getRate(currLevel + 1) * 100);
				int nextMoney = ToolUpgrades.mineEarn.getMoney(currLevel + 1);
				int price = ToolUpgrades.mineEarn.getPrice(currLevel);
				detail.setText(Html.fromHtml(String.format(mineEarnTemplate, currRate, currMoney, nextRate,
						nextMoney, price)));
				upgradeCost = price * 10000;
			}
			if (getToolLevel(v) >= MAX_LEVEL) {
				enhanceButton.setBackgroundResource(R.drawable.enhance_disable);
			}
			titleTextView.setText(mineEarnTitle);
			if (currLevel > 0) {
				iconLevelView.setVisibility(View.VISIBLE);
				iconLevelView.setBackgroundResource(toolLevelImg[currLevel - 1]);
			} else {
				iconLevelView.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.mineToolsCoolImg:
			showDetailIcon(v);
			currLevel = getToolLevel(v);

			// Reads the current cooldown through the level-taking getter with the current level,
			// unlike the other cooldown cases, which read a no-argument getter or the Skills
			// object.
			currCoolInSecond = ToolUpgrades.mineCool.getCoolTime(currLevel) / 1000;
			if (currLevel == MAX_LEVEL) {
				detail.setText(Html.fromHtml(String.format(mineCoolMaxTemplate, currCoolInSecond)));
			} else {
				float nextCoolInSecond = ToolUpgrades.mineCool.getCoolTime(currLevel + 1) / 1000;
				int price = ToolUpgrades.mineCool.getPrice(currLevel);
				detail.setText(Html.fromHtml(String.format(mineCoolTemplate, currCoolInSecond, nextCoolInSecond,
						price)));
				upgradeCost = price * 10000;
			}
			if (getToolLevel(v) >= MAX_LEVEL) {
				enhanceButton.setBackgroundResource(R.drawable.enhance_disable);
			}
			titleTextView.setText(mineCoolTitle);
			if (currLevel > 0) {
				iconLevelView.setVisibility(View.VISIBLE);
				iconLevelView.setBackgroundResource(toolLevelImg[currLevel - 1]);
			} else {
				iconLevelView.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.shieldToolsLongImg:
			showDetailIcon(v);
			currLevel = getToolLevel(v);

			// Despite its name, currCoolInSecond holds the shield's current duration here, taken
			// from the Skills.shield effect value in milliseconds.
			currCoolInSecond = Skills.shield.getEffectValue() / 1000f;
			if (currLevel == MAX_LEVEL) {
				detail.setText(Html.fromHtml(String.format(shieldLongMaxTemplate, currCoolInSecond)));
			} else {
				float nextCoolInSecond = ToolUpgrades.shieldLong.getDuration(currLevel + 1) / 1000f;
				int price = ToolUpgrades.shieldLong.getPrice(currLevel);
				detail.setText(Html.fromHtml(String.format(shieldLongTemplate, currCoolInSecond, nextCoolInSecond,
						price)));
				upgradeCost = price * 10000;
			}
			if (getToolLevel(v) >= MAX_LEVEL) {
				enhanceButton.setBackgroundResource(R.drawable.enhance_disable);
			}
			titleTextView.setText(shieldLongTitle);
			if (currLevel > 0) {
				iconLevelView.setVisibility(View.VISIBLE);
				iconLevelView.setBackgroundResource(toolLevelImg[currLevel - 1]);
			} else {
				iconLevelView.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.shieldToolsAbsorbImg:
			showDetailIcon(v);
			currLevel = getToolLevel(v);

			// The absorb count is an integer for the %d slots. The next-level count comes from
			// getAbsorbCount(currLevel + 1).
			int currHit = ToolUpgrades.shieldAbsorb.getAbsorbCount();
			if (currLevel == MAX_LEVEL) {
				detail.setText(Html.fromHtml(String.format(shieldAbsorbMaxTemplate, currHit)));
			} else {
				int nextHit = ToolUpgrades.shieldAbsorb.getAbsorbCount(currLevel + 1);
				int price = ToolUpgrades.shieldAbsorb.getPrice(currLevel);
				detail.setText(Html.fromHtml(String.format(shieldAbsorbTemplate, currHit, nextHit, price)));
				upgradeCost = price * 10000;
			}
			if (getToolLevel(v) >= MAX_LEVEL) {
				enhanceButton.setBackgroundResource(R.drawable.enhance_disable);
			}
			titleTextView.setText(shieldAbsorbTitle);
			if (currLevel > 0) {
				iconLevelView.setVisibility(View.VISIBLE);
				iconLevelView.setBackgroundResource(toolLevelImg[currLevel - 1]);
			} else {
				iconLevelView.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.shieldToolsCoolImg:
			showDetailIcon(v);
			currLevel = getToolLevel(v);

			// The current shield cooldown comes from Skills.shield, and the next one from
			// ToolUpgrades.shieldCool at currLevel + 1.
			currCoolInSecond = Skills.shield.getCoolTime() / 1000;
			if (currLevel == MAX_LEVEL) {
				detail.setText(Html.fromHtml(String.format(shieldCoolMaxTemplate, currCoolInSecond)));
			} else {
				float nextCoolInSecond = ToolUpgrades.shieldCool.getCoolTime(currLevel + 1) / 1000;
				int price = ToolUpgrades.shieldCool.getPrice(currLevel);
				detail.setText(Html.fromHtml(String.format(shieldCoolTemplate, currCoolInSecond, nextCoolInSecond,
						price)));
				upgradeCost = price * 10000;
			}
			if (getToolLevel(v) >= MAX_LEVEL) {
				enhanceButton.setBackgroundResource(R.drawable.enhance_disable);
			}
			titleTextView.setText(shieldCoolTitle);
			if (currLevel > 0) {
				iconLevelView.setVisibility(View.VISIBLE);
				iconLevelView.setBackgroundResource(toolLevelImg[currLevel - 1]);
			} else {
				iconLevelView.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.accToolsLongImg:
			showDetailIcon(v);
			currLevel = getToolLevel(v);

			// The current acceleration duration comes from the Skills.acc effect value, and the
			// next one from ToolUpgrades.accLong.getDuration.
			currTimer = Skills.acc.getEffectValue() / 1000f;
			if (currLevel == MAX_LEVEL) {
				detail.setText(Html.fromHtml(String.format(accLongMaxTemplate, currTimer)));
			} else {
				float nextTimer = ToolUpgrades.accLong.getDuration(currLevel + 1) / 1000f;
				int price = ToolUpgrades.accLong.getPrice(currLevel);
				detail.setText(Html.fromHtml(String.format(accLongTemplate, currTimer, nextTimer, price)));
				upgradeCost = price * 10000;
			}
			if (getToolLevel(v) >= MAX_LEVEL) {
				enhanceButton.setBackgroundResource(R.drawable.enhance_disable);
			}
			titleTextView.setText(accLongTitle);
			if (currLevel > 0) {
				iconLevelView.setVisibility(View.VISIBLE);
				iconLevelView.setBackgroundResource(toolLevelImg[currLevel - 1]);
			} else {
				iconLevelView.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.accToolsCoolImg:
			showDetailIcon(v);
			currLevel = getToolLevel(v);

			// The acceleration cooldown follows the same pattern as the shield cooldown, with the
			// current value from Skills.acc and the next from ToolUpgrades.accCool.
			currCoolInSecond = Skills.acc.getCoolTime() / 1000;
			if (currLevel == MAX_LEVEL) {
				detail.setText(Html.fromHtml(String.format(accCoolMaxTemplate, currCoolInSecond)));
			} else {
				float nextCoolInSecond = ToolUpgrades.accCool.getCoolTime(currLevel + 1) / 1000;
				int price = ToolUpgrades.accCool.getPrice(currLevel);
				detail.setText(Html.fromHtml(String.format(accCoolTemplate, currCoolInSecond, nextCoolInSecond,
						price)));
				upgradeCost = price * 10000;
			}
			if (getToolLevel(v) >= MAX_LEVEL) {
				enhanceButton.setBackgroundResource(R.drawable.enhance_disable);
			}
			titleTextView.setText(accCoolTitle);
			if (currLevel > 0) {
				iconLevelView.setVisibility(View.VISIBLE);
				iconLevelView.setBackgroundResource(toolLevelImg[currLevel - 1]);
			} else {
				iconLevelView.setVisibility(View.INVISIBLE);
			}
			break;

		// This skill has no level, so the button and badge are hidden and upgradeCost keeps its
		// previous value.
		case R.id.bigSkillImg:
			showDetailIcon(v);
			titleTextView.setText(bigSkillTitle);
			detail.setText(Html.fromHtml(bigSkillDescription));
			enhanceButton.setVisibility(View.INVISIBLE);
			enhanceButton.setClickable(false);
			iconLevelView.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * Has the public void method(View) shape Android needs for an onClick attribute in a layout.
	 * The view argument is ignored.
	 */
	public void store(View v) {
		openStore();
	}

	/**
	 * With null it repaints all twelve sub-skill tiles. With a view it repaints only the tile
	 * whose id matches; base icons and the level-less skill match none. Each tile shows a black
	 * block and a disabled icon at level 0 or below, and a coloured block and an enabled icon
	 * above 0. The level text appears either way. Money is redrawn at the end in every case.
	 */
	final void refreshToolViews(View onlyView) {

		if (onlyView == null || onlyView.getId() == R.id.missleToolsAccImg) {
			ImageView toolImg = (ImageView) findViewById(R.id.missleToolsAccImg);
			ImageView toolBlock = (ImageView) findViewById(R.id.missleToolsAccBlock);
			TextView toolLevel = (TextView) findViewById(R.id.missleToolsAccValue);
			ImageView toolLevelBG = (ImageView) findViewById(R.id.missleToolsAccValueBG);

			if (Init2dConfig.getInstance().missileAccLevel <= 0) {
				toolBlock.setBackgroundResource(R.drawable.black_block);
				toolImg.setBackgroundResource(R.drawable.missle_acc_disable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				// The "/5" suffix is a literal that matches MAX_LEVEL, so a level of 2 reads
				// "2/5".
				toolLevel.setText(Init2dConfig.getInstance().missileAccLevel + "/5");
			} else {
				toolBlock.setBackgroundResource(R.drawable.green_block);
				toolImg.setBackgroundResource(R.drawable.missle_acc_enable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().missileAccLevel + "/5");
			}
		}

		if (onlyView == null || onlyView.getId() == R.id.missleToolsRangeImg) {
			ImageView toolImg = (ImageView) findViewById(R.id.missleToolsRangeImg);
			ImageView toolBlock = (ImageView) findViewById(R.id.missleToolsRangeBlock);
			TextView toolLevel = (TextView) findViewById(R.id.missleToolsRangeValue);
			ImageView toolLevelBG = (ImageView) findViewById(R.id.missleToolsRangeValueBG);

			if (Init2dConfig.getInstance().missileRangeLevel <= 0) {
				toolBlock.setBackgroundResource(R.drawable.black_block);
				toolImg.setBackgroundResource(R.drawable.missle_range_disable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().missileRangeLevel + "/5");
			} else {
				toolBlock.setBackgroundResource(R.drawable.yellow_block);
				toolImg.setBackgroundResource(R.drawable.missle_range_enable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().missileRangeLevel + "/5");
			}
		}

		if (onlyView == null || onlyView.getId() == R.id.missleToolsDoubleImg) {
			ImageView toolImg = (ImageView) findViewById(R.id.missleToolsDoubleImg);
			ImageView toolBlock = (ImageView) findViewById(R.id.missleToolsDoubleBlock);
			TextView toolLevel = (TextView) findViewById(R.id.missleToolsDoubleValue);
			ImageView toolLevelBG = (ImageView) findViewById(R.id.missleToolsDoubleValueBG);

			// This tile alone has a branch for negative levels. That branch hides the level text
			// and its background and sets image resources instead of backgrounds; levels 0 and
			// above follow the usual two-branch pattern.
			if (Init2dConfig.getInstance().missileDoubleLevel < 0) {
				toolBlock.setImageResource(R.drawable.black_block);
				toolImg.setImageResource(R.drawable.missle_double_disable);

				toolLevel.setVisibility(View.GONE);
				toolLevelBG.setVisibility(View.GONE);
			} else if (Init2dConfig.getInstance().missileDoubleLevel == 0) {
				toolBlock.setBackgroundResource(R.drawable.black_block);
				toolImg.setBackgroundResource(R.drawable.missle_double_disable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().missileDoubleLevel + "/5");
			} else {
				toolBlock.setBackgroundResource(R.drawable.yellow_block);
				toolImg.setBackgroundResource(R.drawable.missle_double_enable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().missileDoubleLevel + "/5");
			}
		}

		if (onlyView == null || onlyView.getId() == R.id.missleToolsCoolImg) {
			ImageView toolImg = (ImageView) findViewById(R.id.missleToolsCoolImg);
			ImageView toolBlock = (ImageView) findViewById(R.id.missleToolsCoolBlock);
			TextView toolLevel = (TextView) findViewById(R.id.missleToolsCoolValue);
			ImageView toolLevelBG = (ImageView) findViewById(R.id.missleToolsCoolValueBG);

			if (Init2dConfig.getInstance().missileCoolLevel <= 0) {
				toolBlock.setBackgroundResource(R.drawable.black_block);
				// All four cooldown tiles share the gray and blue shorter_cooling drawables, so
				// only the block colour and the level text tell them apart.
				toolImg.setBackgroundResource(R.drawable.gray_shorter_cooling);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().missileCoolLevel + "/5");
			} else {
				toolBlock.setBackgroundResource(R.drawable.blue_block);
				toolImg.setBackgroundResource(R.drawable.blue_shorter_cooling);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().missileCoolLevel + "/5");
			}
		}

		if (onlyView == null || onlyView.getId() == R.id.mineToolsStopImg) {
			ImageView toolImg = (ImageView) findViewById(R.id.mineToolsStopImg);
			ImageView toolBlock = (ImageView) findViewById(R.id.mineToolsStopBlock);
			TextView toolLevel = (TextView) findViewById(R.id.mineToolsStopValue);
			ImageView toolLevelBG = (ImageView) findViewById(R.id.mineToolsStopValueBG);

			if (Init2dConfig.getInstance().mineStopLevel <= 0) {
				toolBlock.setBackgroundResource(R.drawable.black_block);
				toolImg.setBackgroundResource(R.drawable.mine_stop_disable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().mineStopLevel + "/5");
			} else {
				toolBlock.setBackgroundResource(R.drawable.green_block);
				toolImg.setBackgroundResource(R.drawable.mine_stop_enable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().mineStopLevel + "/5");
			}
		}
		if (onlyView == null || onlyView.getId() == R.id.mineToolsEarnImg) {
			ImageView toolImg = (ImageView) findViewById(R.id.mineToolsEarnImg);
			ImageView toolBlock = (ImageView) findViewById(R.id.mineToolsEarnBlock);
			TextView toolLevel = (TextView) findViewById(R.id.mineToolsEarnValue);
			ImageView toolLevelBG = (ImageView) findViewById(R.id.mineToolsEarnValueBG);

			if (Init2dConfig.getInstance().mineEarnLevel <= 0) {
				toolBlock.setBackgroundResource(R.drawable.black_block);
				toolImg.setBackgroundResource(R.drawable.mine_earn_disable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().mineEarnLevel + "/5");
			} else {
				toolBlock.setBackgroundResource(R.drawable.yellow_block);
				toolImg.setBackgroundResource(R.drawable.mine_earn_enable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().mineEarnLevel + "/5");
			}
		}
		if (onlyView == null || onlyView.getId() == R.id.mineToolsCoolImg) {
			ImageView toolImg = (ImageView) findViewById(R.id.mineToolsCoolImg);
			ImageView toolBlock = (ImageView) findViewById(R.id.mineToolsCoolBlock);
			TextView toolLevel = (TextView) findViewById(R.id.mineToolsCoolValue);
			ImageView toolLevelBG = (ImageView) findViewById(R.id.mineToolsCoolValueBG);

			if (Init2dConfig.getInstance().mineCoolLevel <= 0) {
				toolBlock.setBackgroundResource(R.drawable.black_block);
				toolImg.setBackgroundResource(R.drawable.gray_shorter_cooling);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().mineCoolLevel + "/5");
			} else {
				toolBlock.setBackgroundResource(R.drawable.blue_block);
				toolImg.setBackgroundResource(R.drawable.blue_shorter_cooling);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().mineCoolLevel + "/5");
			}
		}

		if (onlyView == null || onlyView.getId() == R.id.shieldToolsLongImg) {
			ImageView toolImg = (ImageView) findViewById(R.id.shieldToolsLongImg);
			ImageView toolBlock = (ImageView) findViewById(R.id.shieldToolsLongBlock);
			TextView toolLevel = (TextView) findViewById(R.id.shieldToolsLongValue);
			ImageView toolLevelBG = (ImageView) findViewById(R.id.shieldToolsLongValueBG);

			if (Init2dConfig.getInstance().shieldLongLevel <= 0) {
				toolBlock.setBackgroundResource(R.drawable.black_block);
				toolImg.setBackgroundResource(R.drawable.shield_long_disable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().shieldLongLevel + "/5");
			} else {
				toolBlock.setBackgroundResource(R.drawable.green_block);
				toolImg.setBackgroundResource(R.drawable.shield_long_enable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().shieldLongLevel + "/5");
			}
		}
		if (onlyView == null || onlyView.getId() == R.id.shieldToolsAbsorbImg) {
			ImageView toolImg = (ImageView) findViewById(R.id.shieldToolsAbsorbImg);
			ImageView toolBlock = (ImageView) findViewById(R.id.shieldToolsAbsorbBlock);
			TextView toolLevel = (TextView) findViewById(R.id.shieldToolsAbsorbValue);
			ImageView toolLevelBG = (ImageView) findViewById(R.id.shieldToolsAbsorbValueBG);

			if (Init2dConfig.getInstance().shieldAbsorbLevel <= 0) {
				toolBlock.setBackgroundResource(R.drawable.black_block);
				toolImg.setBackgroundResource(R.drawable.shield_absorb_disable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().shieldAbsorbLevel + "/5");
			} else {
				toolBlock.setBackgroundResource(R.drawable.yellow_block);
				toolImg.setBackgroundResource(R.drawable.shield_absorb_enable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().shieldAbsorbLevel + "/5");
			}
		}
		if (onlyView == null || onlyView.getId() == R.id.shieldToolsCoolImg) {
			ImageView toolImg = (ImageView) findViewById(R.id.shieldToolsCoolImg);
			ImageView toolBlock = (ImageView) findViewById(R.id.shieldToolsCoolBlock);
			TextView toolLevel = (TextView) findViewById(R.id.shieldToolsCoolValue);
			ImageView toolLevelBG = (ImageView) findViewById(R.id.shieldToolsCoolValueBG);

			if (Init2dConfig.getInstance().shieldCoolLevel <= 0) {
				toolBlock.setBackgroundResource(R.drawable.black_block);
				toolImg.setBackgroundResource(R.drawable.gray_shorter_cooling);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().shieldCoolLevel + "/5");
			} else {
				toolBlock.setBackgroundResource(R.drawable.blue_block);
				toolImg.setBackgroundResource(R.drawable.blue_shorter_cooling);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().shieldCoolLevel + "/5");
			}
		}

		if (onlyView == null || onlyView.getId() == R.id.accToolsLongImg) {
			ImageView toolImg = (ImageView) findViewById(R.id.accToolsLongImg);
			ImageView toolBlock = (ImageView) findViewById(R.id.accToolsLongBlock);
			TextView toolLevel = (TextView) findViewById(R.id.accToolsLongValue);
			ImageView toolLevelBG = (ImageView) findViewById(R.id.accToolsLongValueBG);

			if (Init2dConfig.getInstance().accLongLevel <= 0) {
				toolBlock.setBackgroundResource(R.drawable.black_block);
				toolImg.setBackgroundResource(R.drawable.acc_long_disable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().accLongLevel + "/5");
			} else {
				toolBlock.setBackgroundResource(R.drawable.green_block);
				toolImg.setBackgroundResource(R.drawable.acc_long_enable);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().accLongLevel + "/5");
			}
		}

		if (onlyView == null || onlyView.getId() == R.id.accToolsCoolImg) {
			ImageView toolImg = (ImageView) findViewById(R.id.accToolsCoolImg);
			ImageView toolBlock = (ImageView) findViewById(R.id.accToolsCoolBlock);
			TextView toolLevel = (TextView) findViewById(R.id.accToolsCoolValue);
			ImageView toolLevelBG = (ImageView) findViewById(R.id.accToolsCoolValueBG);

			if (Init2dConfig.getInstance().accCoolLevel <= 0) {
				toolBlock.setBackgroundResource(R.drawable.black_block);
				toolImg.setBackgroundResource(R.drawable.gray_shorter_cooling);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().accCoolLevel + "/5");
			} else {
				toolBlock.setBackgroundResource(R.drawable.blue_block);
				toolImg.setBackgroundResource(R.drawable.blue_shorter_cooling);

				toolLevel.setVisibility(View.VISIBLE);
				toolLevelBG.setVisibility(View.VISIBLE);
				toolLevel.setText(Init2dConfig.getInstance().accCoolLevel + "/5");
			}
		}
		// Redrawn after any tile refresh, so the coin display also updates when an upgrade has
		// just spent money.
		refreshMoney();
	}

	/**
	 * Each call runs one guide step, chosen by guideStep, then advances it. Steps 1, 3 and 7 show
	 * a dialog with a listener. Steps 2 and 5 circle and enable one item. Steps 4 and 6 circle and
	 * enable the enhance button. Step 8 circles Back, re-enables everything and leaves guide mode.
	 * Calls after step 8 match no branch and only increment.
	 */
	final void showGuide() {
		ImageView enhanceMissleDoubleCircle = (ImageView) findViewById(R.id.enhance_missle_double_circel);
		ImageView enhanceAccLongCircle = (ImageView) findViewById(R.id.enhance_acc_long_circel);
		if (guideStep == guideStep1) {
			GuideDialog dialog = new GuideDialog(this);
			dialog.setGuideListener(new GuideToDoubleListener(this));
			dialog.setMessage(getResources().getString(R.string.enhance_guid2)).show();

		} else if (guideStep == guideStep2) {
			// The animation is attached with setAnimation rather than started. A freshly loaded
			// animation has no start time, so it begins on the next frame that draws the
			// now-visible circle.
			Animation instructionTaskAnimation = AnimationUtils.loadAnimation(this, R.anim.task_instruction_circle);
			enhanceMissleDoubleCircle.setVisibility(View.VISIBLE);
			enhanceMissleDoubleCircle.setAnimation(instructionTaskAnimation);
			// Only this tile becomes clickable. Every other control stays disabled from onCreate,
			// so the player can only follow the highlighted path.
			findViewById(R.id.missleToolsDoubleImg).setEnabled(true);

		} else if (guideStep == guideStep3) {
			ImageView enhanceEnhanceCircle = (ImageView) findViewById(R.id.enhance_enhance_circel);
			// Hiding the circle alone would leave the attached animation running, so
			// clearAnimation is called as well.
			enhanceEnhanceCircle.setVisibility(View.INVISIBLE);
			enhanceEnhanceCircle.clearAnimation();
			GuideDialog dialog = new GuideDialog(this);
			dialog.setGuideListener(new GuideToAccLongListener(this));
			dialog.setMessage(getResources().getString(R.string.enhance_guid3)).show();

		} else if (guideStep == guideStep4) {
			Animation instructionTaskAnimation = AnimationUtils.loadAnimation(this, R.anim.task_instruction_circle);
			ImageView enhanceEnhanceCircle = (ImageView) findViewById(R.id.enhance_enhance_circel);
			enhanceEnhanceCircle.setVisibility(View.VISIBLE);
			enhanceEnhanceCircle.setAnimation(instructionTaskAnimation);
			// Enables only the enhance button, so the next action can only be the upgrade of the
			// item just chosen.
			findViewById(R.id.detailEnhance).setEnabled(true);

		} else if (guideStep == guideStep5) {
			ImageView enhanceEnhanceCircle = (ImageView) findViewById(R.id.enhance_enhance_circel);
			enhanceEnhanceCircle.setVisibility(View.INVISIBLE);
			enhanceEnhanceCircle.clearAnimation();

			Animation instructionTaskAnimation = AnimationUtils.loadAnimation(this, R.anim.task_instruction_circle);
			enhanceAccLongCircle.setVisibility(View.VISIBLE);
			enhanceAccLongCircle.setAnimation(instructionTaskAnimation);
			// Enables only the acceleration-duration tile, the second item the guide leads the
			// player to upgrade.
			findViewById(R.id.accToolsLongImg).setEnabled(true);

		} else if (guideStep == guideStep6) {
			Animation instructionTaskAnimation = AnimationUtils.loadAnimation(this, R.anim.task_instruction_circle);
			ImageView enhanceEnhanceCircle = (ImageView) findViewById(R.id.enhance_enhance_circel);
			enhanceEnhanceCircle.setVisibility(View.VISIBLE);
			enhanceEnhanceCircle.setAnimation(instructionTaskAnimation);
			findViewById(R.id.detailEnhance).setEnabled(true);

		} else if (guideStep == guideStep7) {
			ImageView enhanceEnhanceCircle = (ImageView) findViewById(R.id.enhance_enhance_circel);
			enhanceEnhanceCircle.setVisibility(View.INVISIBLE);
			enhanceEnhanceCircle.clearAnimation();
			GuideDialog dialog = new GuideDialog(this);
			dialog.setGuideListener(new GuideToBackListener(this));
			dialog.setMessage(getResources().getString(R.string.enhance_guid4)).show();

		} else if (guideStep == guideStep8) {
			ImageView enhanceBackCircel = (ImageView) findViewById(R.id.enhance_back_circel);

			Animation instructionTaskAnimation = AnimationUtils.loadAnimation(this, R.anim.task_instruction_circle);
			enhanceBackCircel.setVisibility(View.VISIBLE);
			enhanceBackCircel.setAnimation(instructionTaskAnimation);

			// Re-enables all nineteen controls, and clearing guideMode makes onBackPressed finish
			// the activity again.
			setEnhanceButtonsEnabled(true);
			guideMode = false;
		}
		// Runs after whichever branch matched, including none, so guideStep keeps growing past 8
		// on extra calls.
		guideStep++;
	}

	/**
	 * Covers the same nineteen views as bindClickListeners. A disabled view delivers no clicks,
	 * which is how guide mode blocks input.
	 */
	private void setEnhanceButtonsEnabled(boolean enabled) {
		findViewById(R.id.imageMissle).setEnabled(enabled);
		findViewById(R.id.missleToolsAccImg).setEnabled(enabled);
		findViewById(R.id.missleToolsRangeImg).setEnabled(enabled);
		findViewById(R.id.missleToolsDoubleImg).setEnabled(enabled);
		findViewById(R.id.missleToolsCoolImg).setEnabled(enabled);
		findViewById(R.id.imageMine).setEnabled(enabled);
		findViewById(R.id.mineToolsStopImg).setEnabled(enabled);
		findViewById(R.id.mineToolsEarnImg).setEnabled(enabled);
		findViewById(R.id.mineToolsCoolImg).setEnabled(enabled);
		findViewById(R.id.imageShield).setEnabled(enabled);
		findViewById(R.id.shieldToolsLongImg).setEnabled(enabled);
		findViewById(R.id.shieldToolsAbsorbImg).setEnabled(enabled);
		findViewById(R.id.shieldToolsCoolImg).setEnabled(enabled);
		findViewById(R.id.imageAcc).setEnabled(enabled);
		findViewById(R.id.accToolsLongImg).setEnabled(enabled);
		findViewById(R.id.accToolsCoolImg).setEnabled(enabled);
		findViewById(R.id.bigSkillImg).setEnabled(enabled);
		findViewById(R.id.back).setEnabled(enabled);
		findViewById(R.id.detailEnhance).setEnabled(enabled);
	}

	/**
	 * Draws Init2dConfig.money into the money container through GraphicsSupport.showNumber, using
	 * the application context rather than the activity.
	 */
	private void refreshMoney() {
		LinearLayout viewGroup = (LinearLayout) findViewById(R.id.money);
		GraphicsSupport.showNumber(viewGroup, getApplicationContext(), Init2dConfig.getInstance().money, 1);
	}

	/**
	 * Draws Init2dConfig.cupCount the same way as the money display. onResume calls it, so the cup
	 * count is redrawn each time the screen returns.
	 */
	private void refreshCupNum() {
		ViewGroup viewGroup = (ViewGroup) findViewById(R.id.cup_num);
		GraphicsSupport.showNumber(viewGroup, getApplicationContext(), Init2dConfig.getInstance().cupCount, 1);
	}

}
