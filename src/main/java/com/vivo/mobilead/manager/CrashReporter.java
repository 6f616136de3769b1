package com.vivo.mobilead.manager;

import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.cache.CacheStore;
import com.vivo.mobilead.cache.TrackingRecord;
import com.vivo.mobilead.request.UrlChecker;
import com.vivo.mobilead.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the SDK's own errors and the tracking links that could not be sent, and sends
 * them again when the network comes back (NetworkChangeReceiver).
 */
public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    /** The error monitor's address is hidden in this build: pending reports stay queued. */
    private static final String MONITOR_URL = "";
    private final List<String> pending = new ArrayList<>();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable t) {
        if (t == null) return;
        String trace = Log.getStackTraceString(t);
        Log.w("VivoAd.CrashReporter", trace);
        synchronized (pending) {
            if (pending.size() >= 20) pending.remove(0);
            pending.add(trace);
        }
    }

    /** Sends the queued error reports; those that fail stay queued. */
    public void reportPending() {
        final List<String> copy;
        synchronized (pending) {
            copy = new ArrayList<>(pending);
        }
        if (copy.isEmpty()) return;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (String trace : copy) {
                    String url = replaceParam(MONITOR_URL, "error", trace);
                    if (!TextUtils.isEmpty(MONITOR_URL) && new UrlChecker().isReachable(url)) {
                        synchronized (pending) {
                            pending.remove(trace);
                        }
                    }
                }
            }
        });
    }

    /** Sends the tracking links kept in the CacheStore again; sent ones are deleted. */
    public void reportCached() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<TrackingRecord> records = CacheStore.getInstance().queryAll();
                for (TrackingRecord record : records) {
                    String url = record.getOrigin();
                    if (!TextUtils.isEmpty(url) && new UrlChecker().isReachable(url)) {
                        CacheStore.getInstance().delete(record);
                    } else {
                        record.setStatus(record.getStatus() + 1);
                        CacheStore.getInstance().update(record);
                    }
                }
            }
        });
    }

    /** Replaces the macro "__KEY__" of a link with the value (url-encoded). */
    public static String replaceParam(String link, String key, String value) {
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(key)) return link;
        String encoded;
        try {
            encoded = java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            encoded = value;
        }
        return link.replace("__" + key.toUpperCase() + "__", encoded);
    }
}
