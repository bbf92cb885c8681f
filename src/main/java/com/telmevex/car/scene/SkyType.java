package com.telmevex.car.scene;

/**
 * 天空的画法
 */
public enum SkyType {
	/** 天空盒 */
	SKY_BOX,
	/** 天空平面 */
	SKY_PLANE
}
