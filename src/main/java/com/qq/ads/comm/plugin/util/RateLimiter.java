/*
 * Works as a token bucket that holds at most ratePerMinute permits. The bucket refills
 * continuously in proportion to the time elapsed between calls, and each call that is allowed uses
 * up one permit. The first call only records the time and is never limited.
 */
package com.qq.ads.comm.plugin.util;

import android.os.SystemClock;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * 速率控制类
 *
 */
public final class RateLimiter {

    private long lastTimeMs = -1;
    private final int ratePerMinute;
    private double available;//可使用量

    public RateLimiter(int ratePerMinute) {
        this.ratePerMinute = ratePerMinute;
        // The bucket starts full.
        this.available = ratePerMinute;
    }

    public int getRatePerMinute() {
        return ratePerMinute;
    }

    /**
     * 计算速率
     * @return 当前是否处于速率控制状态
     */
    public boolean tryAcquire() {
        // Returns true when the call is limited, which is the opposite of the usual acquire
        // result.
        boolean isControl = false;
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the refill.
        long currentTime = SystemClock.elapsedRealtime();
        if (lastTimeMs == -1) {
            lastTimeMs = currentTime;
        } else {
            long timeInterval = lastTimeMs;
            lastTimeMs = currentTime;
            // With a rate of 60 and 500 ms elapsed, this adds 0.5 permits.
            double timeQuantum = (double) (currentTime - timeInterval) * ((double) ratePerMinute /
                    (double) 60000);
            Logger.debug(StringDecoder.decode(new byte[]{}, 67) + available + StringDecoder2.decode(new byte[]{}, 254) + timeQuantum, new Object[]
                    {});
            available += timeQuantum;
            if (available > ratePerMinute) {
                available = ratePerMinute;
            }
            // When limited, no permit is taken, but the timestamp has already moved, so fractional
            // permits keep building up.
            if (available < 1) {
                isControl = true;
            } else {
                available -= 1;
            }
        }
        return isControl;
    }
}
