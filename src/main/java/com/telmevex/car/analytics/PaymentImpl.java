/*
 * Implements PaymentService with no members, so an instance holds no state.
 */
package com.telmevex.car.analytics;

public class PaymentImpl implements PaymentService {
}
