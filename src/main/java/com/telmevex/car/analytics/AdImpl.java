/*
 * Implements AdService with no members, so an instance holds no state.
 */
package com.telmevex.car.analytics;

public class AdImpl implements AdService {
}
