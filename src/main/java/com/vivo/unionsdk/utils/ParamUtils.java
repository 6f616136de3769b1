package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

// URL query building and parsing.
public class ParamUtils {

    public static String buildParamString(String base, Map params) {
        return buildUrlParams(base, params);
    }

    public static String buildUrlParams(String base, Map params) {
        StringBuilder sb = new StringBuilder(base == null ? "" : base);
        if (params == null || params.isEmpty()) {
            return sb.toString();
        }
        boolean first = sb.indexOf("?") < 0;
        for (Object o : params.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            sb.append(first ? '?' : '&');
            first = false;
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    public static String appendParams(String url, Map params) {
        return buildUrlParams(url, params);
    }

    private static String encode(Object value) {
        try {
            return URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static Map<String, String> parseParams(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (url == null) {
            return map;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    // Statistics address and payload carried in request params, as {url, log}.
    public static String[] getStatLogConfig(Map params) {
        if (params == null) {
            return new String[0];
        }
        Object url = params.get("statlog_url");
        Object log = params.get("statlog");
        if (url == null || log == null) {
            return new String[0];
        }
        return new String[]{String.valueOf(url), String.valueOf(log)};
    }

    public static String encodeUrl(String url) {
        return url == null ? "" : Base64.encodeToString(url.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static void addCommonParams(Activity activity, Map params) {
        if (activity != null) {
            params.put("pkgName", activity.getPackageName());
            params.put("appVersion", AppUtils.getAppVersion(activity));
        }
        params.put("model", Build.MODEL);
        params.put("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
    }
}
