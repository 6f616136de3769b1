/*
 * Appends a parameter to a string only while the combined length stays within a limit read from
 * settings, 2000 by default. Over the limit it logs, reports an event and returns the source
 * unchanged. The two concat methods differ only in setting key, separator argument, log text and
 * event id (100022 vs 100162).
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.stat.EventDispatcher;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class StringConcatUtil {
    public static String concatWithinLimit(String src, String append) {
        // A null or empty src or append returns src as given, with no report.
        if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(append)) {

            int maxLength = GDTADManager.getInstance().getSM().getInteger(StringDecoder.decode(new byte[]{}, 0xb3), 2000);
            // Only the lengths of src and append are counted. With the default 2000, a 1990-char
            // src plus a 10-char append is appended; an 11-char append is not.
            if (src.length() + append.length() <= maxLength) {
                return StringUtil2.appendParam(src, StringDecoder.decode(new byte[]{}, 0x96), append);
            }

            // combined length exceeds the configured limit: log and report instead of appending
            Logger.log(StringDecoder.decode(new byte[]{}, 0x21), StringDecoder.decode(new byte[]{}, 0xb5), new Object[]{src, append});
            EventDispatcher.report(100022, null);
        }
        return src;
    }

    public static boolean isValidString(String s) {
        // Delegates to StringUtil2.containsParam with two fixed arguments. The second is the same
        // separator argument that concatWithinLimitSafe passes.
        return StringUtil2.containsParam(s, StringDecoder2.decode(new byte[]{}, 11), StringDecoder2.decode(new byte[]{}, 0xed));
    }

    public static String concatWithinLimitSafe(String src, String append) {
        if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(append)) {

            int maxLength = GDTADManager.getInstance().getSM().getInteger(StringDecoder2.decode(new byte[]{}, 0xbc), 2000);
            if (src.length() + append.length() <= maxLength) {
                return StringUtil2.appendParam(src, StringDecoder2.decode(new byte[]{}, 0xed), append);
            }

            Logger.log(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 0x64), new Object[]{src, append});
            EventDispatcher.report(100162, null);
        }
        return src;
    }
}
