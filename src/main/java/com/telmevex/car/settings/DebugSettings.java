/*
 * Lazily created single set of debug switches, changed through the setters and read as public
 * fields elsewhere, for example by RaceActivity. Every switch starts false; quality starts at 0,
 * which its comment names the high setting. Nothing here stores the settings, so they live only as
 * long as the process.
 */
package com.telmevex.car.settings;

/**
 * 调试菜单改的开关，比赛读取。
 */
public class DebugSettings {

	private static DebugSettings instance;

	public static DebugSettings getInstance() {
		if (instance == null) {
			instance = new DebugSettings();
		}
		return instance;
	}

	public boolean showWaypoints;
	public boolean touchPause;
	public boolean npcView;
	public boolean showTrackInfo;
	public boolean paymentEnabled;
	public boolean allGoldTracksOpen;
	public boolean oneLap;
	public boolean showTransparentWalls;
	/**
	 * RaceActivity reads this only while the race screen is being created, so a change applies
	 * from the next race on.
	 */
	public boolean performanceWindow;
	/** 画质 0 高、-1 中、-2 低、-3 超低 */
	public int quality;
	public boolean loadFromSdCard;

	public void setShowWaypoints(boolean showWaypoints) {
		this.showWaypoints = showWaypoints;
	}

	public void setTouchPause(boolean touchPause) {
		this.touchPause = touchPause;
	}

	public void setNpcView(boolean npcView) {
		this.npcView = npcView;
	}

	public void setShowTrackInfo(boolean showTrackInfo) {
		this.showTrackInfo = showTrackInfo;
	}

	public void setPaymentEnabled(boolean paymentEnabled) {
		this.paymentEnabled = paymentEnabled;
	}

	public void setAllGoldTracksOpen(boolean allGoldTracksOpen) {
		this.allGoldTracksOpen = allGoldTracksOpen;
	}

	public void setOneLap(boolean oneLap) {
		this.oneLap = oneLap;
	}

	public void setShowTransparentWalls(boolean showTransparentWalls) {
		this.showTransparentWalls = showTransparentWalls;
	}

	public void setPerformanceWindow(boolean performanceWindow) {
		this.performanceWindow = performanceWindow;
	}

	/**
	 * Stored as given; the values with a meaning are 0, -1, -2 and -3.
	 */
	public void setQuality(int quality) {
		this.quality = quality;
	}

	public void setLoadFromSdCard(boolean loadFromSdCard) {
		this.loadFromSdCard = loadFromSdCard;
	}
}
