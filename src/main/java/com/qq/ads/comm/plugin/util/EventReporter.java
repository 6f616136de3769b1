/*
 * Builds two kinds of timed network report events, each with a duration, an error code, a message
 * parameter and an optional listener, and hands them to EventDispatcher.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.EventListener;
import com.qq.e.comm.plugin.stat.ParamBuilder;
import com.qq.e.comm.plugin.stat.ReportEvent;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class EventReporter {
    public static void reportNetworkStatus(long duration, int errCode, String message, EventListener listener) {
        // Event id 2020001 marks the status report; setDuration and setCode return a ReportEvent,
        // so the calls chain.
        ReportEvent report = new ReportEvent(2020001)
                .setDuration(duration)
                .setCode(errCode);
        report.setListener(listener);
        // The connection type is read fresh from the device status on each call and sent as an int
        // beside the message.
        int networkType = GDTADManager.getInstance().getDeviceStatus().getNetworkType().getConnValue();
        report.setParams(new ParamBuilder()
                .put(StringDecoder2.decode(new byte[]{}, 103), networkType)
                .put(StringDecoder.decode(new byte[]{}, 174), message));
        EventDispatcher.dispatch(report);
    }

    public static void reportNetworkFailure(long duration, int errCode, String message, EventListener listener) {
        // Unlike the status report, id 2020002 carries only the message parameter, with no network
        // type.
        ReportEvent report = new ReportEvent(2020002)
                .setDuration(duration)
                .setCode(errCode);
        report.setListener(listener);
        report.setParams(new ParamBuilder()
                .put(StringDecoder.decode(new byte[]{-126, -9}, 244), message));
        EventDispatcher.dispatch(report);
    }
}
