package com.vivo.mobilead.util;

public class StringUtil {
    /** True when the text holds a CJK character. */
    public static boolean isChineseText(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.codePointAt(i)) == Character.UnicodeScript.HAN) return true;
        }
        return false;
    }
}
