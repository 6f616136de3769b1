package com.vivo.mobilead.util;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.cache.CacheStore;
import com.vivo.mobilead.cache.TrackingRecord;
import com.vivo.mobilead.request.UrlChecker;

/**
 * Reports an ad's download and install events to the ad's report link; a report that
 * cannot be sent is kept in the CacheStore and sent again when the network returns.
 */
public class ReportUtil {
    public static final String EVENT_DOWNLOAD_START = "download_start";
    public static final String EVENT_DOWNLOAD_RESULT = "download_result";
    public static final String EVENT_INSTALL_START = "install_start";
    public static final String EVENT_INSTALLED = "installed";

    public static void reportDownloadStart(AdData ad) {
        report(ad, EVENT_DOWNLOAD_START, null);
    }

    /** result 0 success, 1 failure; code and reason describe a failure. */
    public static void reportDownloadResult(AdData ad, int result, int code, String reason) {
        report(ad, EVENT_DOWNLOAD_RESULT, "result=" + result + "&code=" + code + "&reason=" + Uri.encode(reason));
    }

    public static void reportInstallStart(AdData ad) {
        report(ad, EVENT_INSTALL_START, null);
    }

    public static void reportInstalled(AdData ad) {
        report(ad, EVENT_INSTALLED, null);
    }

    static String buildUrl(String base, String event, String extra) {
        if (TextUtils.isEmpty(base)) return null;
        StringBuilder sb = new StringBuilder(base);
        sb.append(base.contains("?") ? '&' : '?').append("event=").append(event);
        if (!TextUtils.isEmpty(extra)) sb.append('&').append(extra);
        return sb.toString();
    }

    private static void report(AdData ad, String event, String extra) {
        if (ad == null) return;
        final String url = buildUrl(ad.getReportUrl(), event, extra);
        if (url == null) {
            LogUtil.d("ReportUtil", event + ": the ad has no report link");
            return;
        }
        final String token = ad.getAdId();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!new UrlChecker().isReachable(url)) {
                    CacheStore.getInstance().insert(new TrackingRecord(token, url));
                }
            }
        });
    }
}
