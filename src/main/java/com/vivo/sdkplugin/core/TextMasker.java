/*
 * maskPhone picks one of three masking forms using StringValidator checks and keeps the ends of
 * the input visible; null or empty input returns an empty string.
 */
package com.vivo.sdkplugin.core;

import android.text.TextUtils;

import com.vivo.sdkplugin.util.StringValidator;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

// Masks the middle part of an account text (email, phone number or other).
public class TextMasker {
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        StringBuilder sb;
        if (StringValidator.isValidFormat(phone)) {

            // Split on the decoded separator. The first part keeps up to four leading characters
            // plus its last character, and the second part is appended whole. Example: a
            // 10-character first part gives acc 7, which is capped to 4.
            String[] splitTexts = phone.split(StringDecoder2.decode(new byte[]{}, 171));
            int acc = splitTexts[0].length() - 3;
            if (acc > 0) {
                acc = acc <= 4 ? acc : 4;
                phone = splitTexts[0].substring(0, acc) + StringDecoder2.decode(new byte[]{}, 12)
                        + splitTexts[0].substring(splitTexts[0].length() - 1)
                        + StringDecoder.decode(new byte[]{}, 35) + splitTexts[1];
            }
        } else if (StringValidator.matchesPattern(phone)) {
            sb = new StringBuilder();
            // Keeps the first 3 characters and everything from index 7, so the input must be at
            // least 7 characters long.
            sb.append(phone.substring(0, 3));
            sb.append(StringDecoder.decode(new byte[]{}, 116));
            sb.append(phone.substring(7));
            phone = sb.toString();
        } else {
            // Example: length 9 gives acc 6, capped at 4, so the first 4 characters and the last
            // one stay. Length 1 matches no branch and is returned unchanged.
            int acc = phone.length() - 3;
            if (acc > 0) {
                acc = acc <= 4 ? acc : 4;
                sb = new StringBuilder();
                sb.append(phone.substring(0, acc));
                sb.append(StringDecoder2.decode(new byte[]{}, 232));
                sb.append(phone.substring(phone.length() - 1));
                phone = sb.toString();
            } else if (phone.length() == 3) {
                sb = new StringBuilder();
                sb.append(phone.substring(0, 1));
                sb.append(StringDecoder.decode(new byte[]{}, 235));
                sb.append(phone.substring(phone.length() - 1));
                phone = sb.toString();
            } else if (phone.length() == 2) {
                sb = new StringBuilder();
                sb.append(phone.substring(0, 1));
                sb.append(StringDecoder2.decode(new byte[]{}, 6));
                phone = sb.toString();
            }
        }
        return phone;
    }
}
