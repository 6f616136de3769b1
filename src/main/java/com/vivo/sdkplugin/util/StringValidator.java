/*
 * Two static regex checks. isValidFormat rejects empty text or text lacking a required substring,
 * then requires a full pattern match; matchesPattern does only a full match against another
 * pattern.
 */
package com.vivo.sdkplugin.util;

import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.regex.Pattern;

public class StringValidator {
    public static boolean isValidFormat(String text){
        if(TextUtils.isEmpty(text) || !text.contains(StringDecoder.decode(new byte[]{}, 10))){
            return false;
        } else {
            Pattern pattern = Pattern.compile(StringDecoder2.decode(new byte[]{}, 126));
            return pattern.matcher(text).matches();
        }
    }

    public static boolean matchesPattern(String text) {
        // The pattern is compiled on each call, and a null text makes matcher throw
        // NullPointerException, unlike isValidFormat.
        Pattern r = Pattern.compile(StringDecoder.decode(new byte[]{}, 38));
        return r.matcher(text).matches();
    }

}
