package com.telmevex.car.analytics;

/**
 * 数据追踪服务；游戏不调用它的成员。
 */
public interface Tracker {
}
