// Stand-in for the GDT ad SDK core's AdFilterRecorder (the network's SDK core is not part of this project): collects why ads of one
// load were filtered (ad id -> reason) and, on commit, records them under the log tag "GDTStat".
package com.qq.e.comm.plugin.ad;

import android.util.Log;

import com.qq.e.comm.plugin.stat.EventDispatcher;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdFilterRecorder {
    private final Map<String, Integer> reasons = new LinkedHashMap<>();

    public void record(String adId, int reason) {
        reasons.put(adId, reason);
    }

    public void commit() {
        if (!reasons.isEmpty()) {
            Log.i(EventDispatcher.TAG, "filtered ads " + reasons);
            reasons.clear();
        }
    }
}
