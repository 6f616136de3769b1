package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandlerUtilTest {
    /** A task posted with a delay from the handler's own thread waits for that delay instead of running at once. */
    @Test
    public void delayedPostFromHandlerThreadWaits() throws Exception {
        List<String> order = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        HandlerUtil.post(() -> {
            HandlerUtil.postDelayedWithPriority(() -> order.add("delayed"), 60_000L, 5);
            order.add("poster");
            done.countDown();
        });
        done.await(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("poster"), order);
    }
}
