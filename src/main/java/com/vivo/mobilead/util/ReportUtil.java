package com.vivo.mobilead.util;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.cache.CacheStore;
import com.vivo.mobilead.cache.TrackingRecord;
import com.vivo.mobilead.request.UrlChecker;

/**
 * Reports an ad's events (video, clicks, close, download and install) to the ad's report link; a report that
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

    public static void reportEvent(AdData ad, String event, String sourceAppend, String extra) {
        report(ad, "event", "name=" + Uri.encode(event) + "&extra=" + Uri.encode(extra));
    }

    public static void reportVideoStart(AdData ad, String sourceAppend, String adId, String scene) {
        report(ad, "video_start", "scene=" + scene);
    }

    public static void reportPlayStarted(AdData ad, String sourceAppend, String adId, String scene, int sourceType, String sourceKey) {
        report(ad, "video_playing", "scene=" + scene);
    }

    public static void reportRenderStart(AdData ad, String sourceAppend, String adId, String scene, long loadMillis) {
        report(ad, "video_render", "load=" + loadMillis);
    }

    public static void reportVideoComplete(AdData ad, int position, int duration, int sourceType, String sourceAppend, String adId) {
        report(ad, "video_complete", "position=" + position + "&duration=" + duration);
    }

    public static void reportVideoError(AdData ad, int sourceType, String sourceAppend, String adId) {
        report(ad, "video_error", null);
    }

    public static void reportAdClick(AdData ad, String actionUrl, int x, int y, int upX, int upY, int downloadId, String sourceAppend,
                                     String adId, String scene, int sourceType, String topCode, boolean isAutoDl, int stackType, String sourceKey) {
        report(ad, "click", "x=" + x + "&y=" + y + "&auto=" + isAutoDl + "&action=" + Uri.encode(actionUrl));
    }

    public static void reportButtonClick(AdData ad, int area, int webType, int stackType, int x, int y, int upX, int upY, int downloadId,
                                         String sourceAppend, String adId, String scene, int sourceType, boolean stackPackage,
                                         String actionCode, int clickType, boolean isAutoDl) {
        report(ad, "button_click", "x=" + x + "&y=" + y + "&web=" + webType + "&auto=" + isAutoDl);
    }

    public static void reportDetailClick(AdData ad, String sourceAppend) {
        report(ad, "detail_click", null);
    }

    public static void reportInteractionResult(AdData ad, String sourceAppend, double downX, double downY, double upX) {
        report(ad, "interaction", "downX=" + downX + "&downY=" + downY + "&upX=" + upX);
    }

    public static void reportAdClose(AdData ad, String sourceAppend, String adId, int closeType, int position, int reason) {
        reportAdClose(ad, sourceAppend, adId, closeType, position, reason, "", -1);
    }

    public static void reportAdClose(AdData ad, String sourceAppend, String adId, int closeType, int position, int reason, String source, int stackType) {
        report(ad, "close", "type=" + closeType + "&position=" + position + "&reason=" + reason);
    }

    public static void reportBackClose(AdData ad, String sourceAppend) {
        report(ad, "back_close", null);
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
