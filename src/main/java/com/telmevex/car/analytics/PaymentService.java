package com.telmevex.car.analytics;

/**
 * 支付服务；游戏不调用它的成员。
 */
public interface PaymentService {
}
