package com.qq.e.comm.plugin.stat;

import android.util.Log;

/**
 * Sends the plug-in's stat events. The stats server's address is a setting of the SDK core that this build
 * does not have, so each event is written to the log (tag "GDTStat"), where a run shows what would be sent.
 */
public class EventDispatcher {
    private static final String TAG = "GDTStat";

    public static void dispatch(ReportEvent event) {
        if (event != null) {
            Log.i(TAG, event.toString());
        }
    }

    public static void report(int id, EventListener listener) {
        dispatch(new ReportEvent(id).setListener(listener));
    }

    public static void report(int id, EventListener listener, int code) {
        reportWithCode(id, listener, code);
    }

    public static void report(int id, EventListener listener, int code, ParamBuilder params) {
        reportWithCode(id, listener, code, params);
    }

    public static void report(int id, EventListener listener, Integer code, Integer value, ParamBuilder params) {
        dispatch(new ReportEvent(id).setCode(code).setValue(value).setListener(listener).setParams(params));
    }

    public static void reportWithCode(int id, EventListener listener, int code) {
        reportWithCode(id, listener, code, null);
    }

    public static void reportWithCode(int id, EventListener listener, int code, ParamBuilder params) {
        dispatch(new ReportEvent(id).setCode(code).setListener(listener).setParams(params));
    }

    public static void reportWithParams(int id, EventListener listener, int value, ParamBuilder params) {
        dispatch(new ReportEvent(id).setValue(value).setListener(listener).setParams(params));
    }

    public static void reportFailure(int id, EventListener listener, int code, ParamBuilder params) {
        reportWithCode(id, listener, code, params);
    }

    public static void reportSimple(int id, EventListener listener) {
        report(id, listener);
    }
}
