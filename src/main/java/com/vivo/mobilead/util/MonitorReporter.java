package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo2;
import com.vivo.ad.model.AdTrackingInfo;
import com.vivo.mobilead.model.RequestUrls;
import com.vivo.mobilead.request.HttpUtil;
import com.vivo.mobilead.request.UrlChecker;

import java.util.List;

/** Calls the advertiser's monitor links of an ad: its impression links when its video starts, its click links on a click. */
public class MonitorReporter {
    public static void report(AdData adData, int type, String sourceAppend) {
        report(adData, type, -999, -999, -999, -999, -999, -999, -999, -999, null, sourceAppend);
    }

    public static void report(AdData adData, int type, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4,
                              AdInfo2 adInfo, String sourceAppend) {
        AdTrackingInfo info = adData == null ? null : adData.getExposureInfo();
        if (info == null) return;
        List<String> urls = type == RequestUrls.AdModel.CLICK ? info.getClickUrls()
                : type == RequestUrls.AdModel.VIDEO_START ? info.getImpressionUrls() : null;
        if (urls == null) return;
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) continue;
            final String target = HttpUtil.replacePlaceholders(url, System.currentTimeMillis(), type,
                    x1, y1, x2, y2, x3, y3, x4, y4, adInfo);
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    new UrlChecker().isReachable(target);
                }
            });
        }
    }
}
