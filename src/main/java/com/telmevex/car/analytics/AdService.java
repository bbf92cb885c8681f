package com.telmevex.car.analytics;

/**
 * 广告服务；游戏不调用它的成员。
 */
public interface AdService {
}
