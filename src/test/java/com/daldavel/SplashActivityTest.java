package com.daldavel;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void finishesWithoutAdSlotId() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
