package com.qq.ads.comm.plugin.util;

import android.os.SystemClock;

import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.EventListener;
import com.qq.e.comm.plugin.stat.ReportEvent;

/**
 * Reports how long an ad step took, as a stat event carrying the duration in milliseconds.
 * Start and end times are elapsed-realtime values.
 */
public class TimeReporter {

    private static void report(int id, EventListener listener, long duration) {
        EventDispatcher.dispatch(new ReportEvent(id).setListener(listener).setDuration(Math.max(0, duration)));
    }

    public static void reportDuration(EventListener listener, long startTime) {
        report(1401003, listener, SystemClock.elapsedRealtime() - startTime);
    }

    public static void reportDurationRange(EventListener listener, long startTime, long endTime) {
        report(1401004, listener, endTime - startTime);
    }

    public static void reportElapsedTime(EventListener listener, long startTime) {
        report(1401006, listener, SystemClock.elapsedRealtime() - startTime);
    }

    public static void reportElapsedSince(EventListener listener, long startTime) {
        report(1030029, listener, SystemClock.elapsedRealtime() - startTime);
    }

    public static void reportEndTime(EventListener listener, long endTime) {
        report(1030030, listener, endTime);
    }
}
