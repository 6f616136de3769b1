package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RateLimiterTest {
    /** At one call a minute, calls half a minute apart get a permit every other call. */
    @Test
    public void halfIntervalsAddUpToAPermit() {
        RateLimiter limiter = new RateLimiter(1);
        limiter.tryAcquire();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertFalse(limiter.tryAcquire());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertTrue(limiter.tryAcquire());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertFalse(limiter.tryAcquire());
    }
}
