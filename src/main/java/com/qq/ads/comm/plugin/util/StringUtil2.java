package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * String helpers of the plug-in: joining a parameter to a string, finding one, replacing a macro,
 * and reading a value out of a JSON text.
 */
public class StringUtil2 {

    /** src, then the separator, then the parameter; the parameter alone when src is empty. */
    public static String appendParam(String src, String separator, String param) {
        if (TextUtils.isEmpty(src)) {
            return param;
        }
        if (TextUtils.isEmpty(param)) {
            return src;
        }
        return src + separator + param;
    }

    /** Whether s holds the text a or the text b. */
    public static boolean containsParam(String s, String a, String b) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        return (!TextUtils.isEmpty(a) && s.contains(a)) || (!TextUtils.isEmpty(b) && s.contains(b));
    }

    /** src with every macro replaced by value; src unchanged when there is no macro to look for. */
    public static String replace(String src, String macro, String value) {
        if (src == null || TextUtils.isEmpty(macro)) {
            return src;
        }
        return src.replace(macro, value == null ? "" : value);
    }

    /** The field key of the JSON text json, or def when the text or the field is missing. */
    public static String getValue(String json, String key, String def) {
        if (TextUtils.isEmpty(json) || key == null) {
            return def;
        }
        try {
            String value = new JSONObject(json).optString(key, null);
            return value == null ? def : value;
        } catch (Exception e) {
            return def;
        }
    }
}
