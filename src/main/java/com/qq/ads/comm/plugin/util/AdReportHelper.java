/*
 * Sends a one-off HTTP GET to a report URL taken either from a JSON response or from an ad model.
 * Both public entry points go through sendReportUrl, which drops null or empty URLs.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.model.BaseAdInfo;

import app.strings.StringDecoder2;

import org.json.JSONObject;

public class AdReportHelper {
    public static void reportFromJson(AdRequestInfo requestInfo, JSONObject data) {
        // Null arguments and requests whose mode is 1 send nothing.
        if (requestInfo != null && data != null && requestInfo.getMode() != 1) {
            sendReportUrl(data.optString(StringDecoder2.decode(new byte[]{}, 146)));
        }
    }

    public static void reportAdInfo(BaseAdInfo adInfo) {
        if (adInfo != null && adInfo.shouldReport()) {
            sendReportUrl(adInfo.getReportUrl());
        }
    }

    private static void sendReportUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            HttpUtil.get(url, true);
        }
    }
}
