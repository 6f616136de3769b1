/*
 * Fires HTTP GET requests through RequestDispatcher. The four shorter get overloads fill in
 * defaults (high priority, no headers, no listener) and delegate down to the full version. That
 * version drops empty urls, copies any headers onto a UrlGetRequest and submits it at high or low
 * priority. When no listener is given, a logging callback stands in, so every request still logs
 * its status code or exception message.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.plugin.network.RequestCallback;
import com.qq.e.comm.plugin.network.RequestDispatcher;
import com.qq.e.comm.plugin.network.RequestOptions;
import com.qq.e.comm.plugin.network.http.HttpRequest;
import com.qq.e.comm.plugin.network.http.HttpResponse;
import com.qq.e.comm.plugin.network.http.UrlGetRequest;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class HttpUtil {
    /**
     * Defaults: high priority and no listener.
     */
    public static void get(String url) {
        get(url, true, null);
    }

    public static void get(String url, RequestCallback listener) {
        get(url, true, listener);
    }

    public static void get(String url, boolean isHigh) {
        get(url, isHigh, null);
    }

    public static void get(String url, boolean isHigh, RequestCallback listener) {
        get(url, isHigh, null, listener);
    }

    public static void get(final String url, final boolean isHigh, final Map<String, String> headers,
        final RequestCallback listener) {
        // A null or empty url is logged and ignored, and no request is created.
        if (TextUtils.isEmpty(url)) {
            Logger.log(StringDecoder2.decode(new byte[]{}, 20), new Object[0]);
            return;
        }
        Logger.log(StringDecoder.decode(new byte[]{}, 117) + url, new Object[0]);
        HttpRequest request = new UrlGetRequest(url, HttpRequest.Method.GET, null);
        // Headers are copied one entry at a time; a null map adds none.
        if (headers != null) {
            Iterator<Entry<String, String>> iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }

        Logger.log(StringDecoder2.decode(new byte[]{},
            247), Logger.describe(request));

        // Fallback callback that only logs the url with the status code or the exception message;
        // it is used only when listener is null.
        RequestCallback dummyCallback = new RequestCallback() {
            @Override public void onResponse(HttpRequest request, HttpResponse response) {
                Logger.log(StringDecoder2.decode(new byte[]{}, 172)
                    + url + StringDecoder.decode(new byte[]{}, 68)
                    + response.getStatusCode(), new Object[0]);
            }

            @Override public void onException(Exception ex) {
                Logger.log(StringDecoder.decode(new byte[]{}, 157)
                    + url + StringDecoder.decode(new byte[]{}, 74)
                    + ex.getMessage());
            }
        };

        // isHigh true maps to High and false to Low. A supplied listener replaces the logging
        // callback entirely, so this method logs no outcome for it.
        RequestDispatcher.getInstance().submit(request,
            (isHigh ? RequestOptions.Priority.High : RequestOptions.Priority.Low),
            (listener == null ? dummyCallback : listener));
    }
}
