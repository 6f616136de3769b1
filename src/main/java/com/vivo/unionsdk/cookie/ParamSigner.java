/*
 * Turns a parameter map into one URL-encoded signature string. buildSignedQuery takes only the
 * map's values, URL-decodes and sorts them, and hands them to encodeAndSign. encodeAndSign joins
 * them with a decoded separator, drops four-byte byte sequences and reduces the result to a long
 * through Wave.waveStringNet. Sorting makes the hash input independent of HashMap iteration order,
 * so equal value sets give equal signatures. Most failure paths log or print and return an empty
 * string rather than throwing.
 */
package com.vivo.unionsdk.cookie;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamSigner {
    /**
     * Sorts the caller's list in place by String natural order, then copies it to an array to pass
     * as encodeAndSign's varargs. A null or empty list gives "" without hashing. For example,
     * values "b","a" reach encodeAndSign as "a","b".
     */
    private static String buildSortedQuery(Context context, ArrayList<String> params) {
        String queryString = "";
        if (params == null || params.size() <= 0) {
            return queryString;
        }
        Collections.sort(params);
        String[] paramsA = new String[params.size()];
        for (int i = 0; i < params.size(); i++) {
            paramsA[i] = params.get(i);
        }
        return encodeAndSign(context, (Object[]) paramsA);
    }

    /**
     * A null map logs with a fresh Throwable for its stack trace and returns "". Keys never enter
     * the signature; only values do, with URL decoding switched on.
     */
    public static String buildSignedQuery(Context context, HashMap<String, String> params) {
        if (params == null) {
            Logger.e(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 181), new Throwable());
            return "";
        }
        return buildSortedQuery(context, mapValuesToList(params, true));
    }

    /**
     * Each element is preceded by the same decoded separator, and a null element contributes an
     * empty string, so "a","b" become separator+a+separator+b before hashing. The long from
     * Wave.waveStringNet gets a decoded prefix and is URL-encoded with a decoded charset name. Any
     * Throwable prints its trace and gives "".
     */
    private static String encodeAndSign(Context context, Object... params) {
        if (context == null || params == null) {
            Logger.e(StringDecoder.decode(new byte[]{}, 193), StringDecoder2.decode(new byte[]{}, 250));
            return "";
        }
        try {
            StringBuffer urlBuffer = new StringBuffer();
            if (params != null) {
                for (Object headParam : params) {
                    String key = "";
                    if (headParam != null) {
                        key = headParam.toString();
                    }
                    urlBuffer.append(StringDecoder.decode(new byte[]{}, 228));
                    urlBuffer.append(key);
                }
            }
            long query = Wave.waveStringNet(removeFourByteChars(urlBuffer.toString()));
            return URLEncoder.encode(StringDecoder.decode(new byte[]{}, 132) + query, StringDecoder.decode(new byte[]{}, 87));
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Drops each byte sequence whose lead byte matches 11110xxx, the UTF-8 lead of a four-byte
     * character. For 0xF0, 0xF0 & 248 is 240, so that byte and the next three are skipped. A lead
     * byte with fewer than four bytes left is kept. On failure it logs and returns "", which is
     * then hashed.
     */
    private static String removeFourByteChars(String params) {
        try {
            int i;
            List<Byte> characterByteList = new ArrayList();
            byte[] bytes = params.getBytes(StringDecoder2.decode(new byte[]{}, 14));
            int byteLength = bytes.length;
            for (i = 0; i < byteLength; i++) {
                byte aByte = bytes[i];
                if ((aByte & 248) == 240 && byteLength - i >= 4) {
                    i += 3;
                } else {
                    characterByteList.add(aByte);
                }
            }
            byte[] resultB = new byte[characterByteList.size()];
            for (i = 0; i < resultB.length; i++) {
                resultB[i] = characterByteList.get(i).byteValue();
            }
            return new String(resultB, StringDecoder2.decode(new byte[]{}, 117));
        } catch (Exception e) {
            Logger.e(StringDecoder.decode(new byte[]{}, 186), e.getMessage(), new Throwable());
            return "";
        }
    }

    /**
     * Null values become "". When urlEncode is true, each value is URL-decoded, and a value whose
     * charset is unsupported stays as it was. Output order follows HashMap iteration, which the
     * caller neutralises by sorting.
     */
    private static ArrayList<String> mapValuesToList(HashMap<String, String> params, boolean urlEncode) {
        ArrayList<String> resultList = new ArrayList();
        if (!(params == null || params.isEmpty())) {
            for (Map.Entry entry : params.entrySet()) {
                String value = (String) entry.getValue();
                if (value == null) {
                    value = "";
                }
                if (urlEncode) {
                    try {
                        value = URLDecoder.decode(value, StringDecoder2.decode(new byte[]{}, 244));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                resultList.add(value);
            }
        }
        return resultList;
    }
}
