/*
 * Maps integer error codes to message strings and builds derived codes by prefixing them. Each
 * decodeCode method puts a decoded digit prefix in front of the code's decimal text and parses the
 * result back, returning the code unchanged when that fails. The two message lookups share one
 * SparseArray that is filled when a lookup finds it empty; they differ only in the fallback for
 * codes without a message.
 */
package com.vivo.mobilead.unified.base.codes;

import android.text.TextUtils;
import android.util.SparseArray;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ErrorCodes {

    private static SparseArray<String> messages = new SparseArray<String>();

    /**
     * Concatenation example: a prefix P and code 7 parse to the integer written as P's digits
     * followed by 7. A non-numeric result, or one beyond int range, throws and the original code
     * comes back. The other decodeCode methods work the same way with their own prefixes.
     */
    public static int decodeCodeA(int code) {
        try {
            int temp = Integer.parseInt(StringDecoder2.decode(new byte[]{}, 134) + code);
            return temp;
        } catch (Exception e) {
            return code;
        }
    }

    public static int decodeCodeB(int code) {
        try {
            int temp = Integer.parseInt(StringDecoder2.decode(new byte[]{}, 44) + code);
            return temp;
        } catch (Exception e) {
            return code;
        }
    }

    public static int decodeCodeC(int code) {
        try {
            int temp = Integer.parseInt(StringDecoder2.decode(new byte[]{}, 252) + code);
            return temp;
        } catch (Exception e) {
            return code;
        }
    }

    public static int decodeCodeD(int code) {
        try {
            int temp = Integer.parseInt(StringDecoder.decode(new byte[]{}, 146) + code);
            return temp;
        } catch (Exception e) {
            return code;
        }
    }

    public static String getMessage(int code) {
        // An empty map triggers the fill, so the first call through either lookup pays for
        // building the table.
        if (messages.size() == 0) {
            initMessages();
        }
        String message = messages.get(code);
        // Codes missing from the table, or mapped to an empty string, get the decoded fallback
        // message instead.
        if (TextUtils.isEmpty(message)) {
            return StringDecoder.decode(new byte[]{}, 103);
        }
        return message;
    }

    public static int decodeCodeF(int code) {
        try {
            int temp = Integer.parseInt(StringDecoder2.decode(new byte[]{}, 243) + code);
            return temp;
        } catch (Exception e) {
            return code;
        }
    }

    public static String getMessageOrDefault(int code, String def) {
        if (messages.size() == 0) {
            initMessages();
        }
        String message = messages.get(code);
        if (TextUtils.isEmpty(message)) {
            return def;
        }
        return message;
    }

    /**
     * Fixed table of three small codes and six codes in the 20001 to 20007 range, with no entry
     * for 20004.
     */
    private static void initMessages() {
        messages.put(2, StringDecoder.decode(new byte[]{}, 125));
        messages.put(4, StringDecoder2.decode(new byte[]{}, 19));
        messages.put(5, StringDecoder2.decode(new byte[]{}, 154));
        messages.put(20001, StringDecoder.decode(new byte[]{}, 233));
        messages.put(20002, StringDecoder.decode(new byte[]{}, 238));
        messages.put(20003, StringDecoder2.decode(new byte[]{}, 169));
        messages.put(20005, StringDecoder.decode(new byte[]{}, 162));
        messages.put(20006, StringDecoder.decode(new byte[]{}, 253));
        messages.put(20007, StringDecoder.decode(new byte[]{}, 136));
    }
}
