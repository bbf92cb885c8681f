package com.telmevex.car.analytics;

/**
 * 统计服务；游戏不调用它的成员。
 */
public interface StatService {
}
