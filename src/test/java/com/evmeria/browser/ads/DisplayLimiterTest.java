/*
 * Plain JUnit tests for two display limiters, each driven with explicit millisecond times.
 * TimedDisplayLimiter answers true only after allowNextShow, and only once per allow. It also
 * stays false until the unit's intervalSeconds have passed since recordShown.
 * RandomDelayDisplayLimiter is checked against second bounds passed to shouldShow, and later
 * against the interval after a recorded show.
 */
package com.evmeria.browser.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmeria.browser.model.AdUnit;

import org.junit.Test;

public class DisplayLimiterTest {
    final AdUnit unit = new AdUnit();

    @Test
    public void timedLimiterShowsOncePerAllowAfterTheInterval() {
        TimedDisplayLimiter limiter = new TimedDisplayLimiter();
        unit.intervalSeconds = 60;
        long now = System.currentTimeMillis();
        // Without an earlier allowNextShow the timed limiter refuses, even though nothing has been
        // shown yet.
        assertFalse(limiter.shouldShow(now, 0, 0, unit));
        limiter.allowNextShow();
        assertTrue(limiter.shouldShow(now, 0, 0, unit));
        // A single true result uses up the allowance.
        assertFalse(limiter.shouldShow(now, 0, 0, unit));

        limiter.recordShown();
        limiter.allowNextShow();
        // 30 s after recordShown is under the 60 s interval, so an allow alone is not enough; at
        // 61 s it is.
        assertFalse(limiter.shouldShow(now + 30000, 0, 0, unit));
        limiter.allowNextShow();
        assertTrue(limiter.shouldShow(now + 61000, 0, 0, unit));
    }

    @Test
    public void randomDelayLimiterWaitsWithinTheJitterWindow() {
        RandomDelayDisplayLimiter limiter = new RandomDelayDisplayLimiter();
        long now = System.currentTimeMillis();
        // With bounds 10 and 20, calls at 0 s, 7 s and 17.5 s after the first must give false,
        // false, then true.
        assertFalse(limiter.shouldShow(now, 10, 20, unit));
        assertFalse(limiter.shouldShow(now + 7000, 10, 20, unit));
        assertTrue(limiter.shouldShow(now + 17500, 10, 20, unit));

        limiter.allowNextShow();
        unit.intervalSeconds = 60;
        limiter.recordShown();
        // After recordShown with a 60 s interval and both bounds zero, 20 s is too soon and 61 s
        // is past the interval.
        assertFalse(limiter.shouldShow(now + 20000, 0, 0, unit));
        assertTrue(limiter.shouldShow(now + 61000, 0, 0, unit));
    }
}
