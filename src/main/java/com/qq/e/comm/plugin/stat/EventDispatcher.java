// Stand-in for the GDT ad SDK core's stats EventDispatcher (the network's SDK core is not part of this project): the core would send each event to
// its stats server; this stand-in records them (log tag "GDTStat"), so a run shows what would have been reported.
package com.qq.e.comm.plugin.stat;

import android.util.Log;

public class EventDispatcher {
    public static final String TAG = "GDTStat";

    public static void dispatch(ReportEvent event) {
        Log.i(TAG, String.valueOf(event));
    }

    public static void report(int eventId, EventListener listener) {
        dispatch(new ReportEvent(eventId).setListener(listener));
    }

    public static void report(int eventId, EventListener listener, int code) {
        dispatch(new ReportEvent(eventId).setListener(listener).setCode(code));
    }

    public static void report(int eventId, EventListener listener, int code, ParamBuilder params) {
        dispatch(new ReportEvent(eventId).setListener(listener).setCode(code).setParams(params));
    }

    public static void report(int eventId, EventListener listener, Integer code, Object data, ParamBuilder params) {
        ReportEvent event = new ReportEvent(eventId).setListener(listener).setParams(params);
        if (code != null) {
            event.setCode(code);
        }
        if (data != null) {
            event.setParams((params != null ? params : new ParamBuilder()).put("data", data));
        }
        dispatch(event);
    }

    public static void reportWithCode(int eventId, EventListener listener, int code) {
        report(eventId, listener, code);
    }

    public static void reportWithCode(int eventId, EventListener listener, int code, ParamBuilder params) {
        report(eventId, listener, code, params);
    }

    public static void reportWithParams(int eventId, EventListener listener, int code, ParamBuilder params) {
        report(eventId, listener, code, params);
    }

    public static void reportFailure(int eventId, EventListener listener, int code, ParamBuilder params) {
        report(eventId, listener, code, params);
    }

    public static void reportSimple(int eventId, EventListener listener) {
        report(eventId, listener);
    }
}
