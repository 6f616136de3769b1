// Stand-in for the ad-monitoring SDK's URL helper (the SDK is not part of this project): the host of a URL, the URL
// without the parameters that will be set again, encoded values and the URL's signature (MD5).
package com.tencent.ams.a.a.c;

import android.content.Context;
import android.net.Uri;

import com.qq.e.comm.util.Md5Util;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a {
    public static String b(String url) {
        String host = Uri.parse(url).getHost();
        return host == null ? null : host.toLowerCase();
    }

    public static Map<String, String> a(String url, List<String> names, String separator, String equalizer, String tail) {
        Map<String, String> parts = new HashMap<>();
        parts.put("url", a(url, names, separator, equalizer) + tail);
        return parts;
    }

    public static String a(String url, List<String> names, String separator, String equalizer) {
        for (String name : names) {
            String param = separator + name + equalizer;
            for (int start; (start = url.indexOf(param)) >= 0; ) {
                int end = url.indexOf(separator, start + param.length());
                url = url.substring(0, start) + (end < 0 ? "" : url.substring(end));
            }
        }
        return url;
    }

    public static String a(String value, com.tencent.ams.a.a.b.a argument, com.tencent.ams.a.a.b.b company) {
        return value == null ? "" : argument.c ? a(value) : value;
    }

    public static String a(Context context, String url) {
        return Md5Util.encode(url);
    }

    public static String a(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
