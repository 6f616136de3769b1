// Stand-in for the GDT ad SDK core's StatReporter (the network's SDK core is not part of this project): app-level stats (e.g. install
// times, 1006) that the core would upload; this stand-in records them under the log tag "GDTStat".
package com.qq.e.comm.plugin.stat;

import android.util.Log;

import com.qq.e.comm.plugin.ad.ReportParams;

import org.json.JSONObject;

public class StatReporter {
    public static void report(int eventId, JSONObject data, ReportParams params, String extra) {
        Log.i(EventDispatcher.TAG, "stat " + eventId + " " + data + " params=" + params + " extra=" + extra);
    }
}
