package com.telmevex.car.analytics;

/**
 * 崩溃收集服务；游戏不调用它的成员。
 */
public interface CrashService {
}
