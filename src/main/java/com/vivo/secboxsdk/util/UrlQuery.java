/*
 * Converts between a parameter map and a query string. buildQuery URL-encodes each key and value,
 * joins the pairs in the map's iteration order with decoded separators, and encodes the joined
 * text once more. parseQuery takes the part after a decoded marker, tokenizes it into name/value
 * pairs, and keeps them in order of appearance in a LinkedHashMap. The two methods share no state.
 */
package com.vivo.secboxsdk.util;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class UrlQuery {

    /**
     * 对非空的key、value分别编码后按顺序拼接，拼接结果整体再编码一次
     *
     * @param parameterMap 需要拼接的参数
     * @return 编码后的字符串
     * @throws UnsupportedEncodingException 编码不受支持时抛出
     */
    public static String buildQuery(Map<String, String> parameterMap)
            throws UnsupportedEncodingException {

        // Pair order follows the map's keySet iteration, so a LinkedHashMap input keeps insertion
        // order; a null map throws here.
        List<String> list = new ArrayList<>(parameterMap.keySet());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i);
            String value = parameterMap.get(key);
            // Null or empty keys and values skip encoding; a null then appends as the text null
            // through StringBuilder.
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, StringDecoder2.decode(new byte[]{}, 94));
            }
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecoder2.decode(new byte[]{}, 159));
            }
            // The last pair is written without the trailing separator that every earlier pair
            // gets.
            if (i == list.size() - 1) {
                sb.append(key).append(StringDecoder2.decode(new byte[]{}, 125)).append(value);
            } else {
                sb.append(key).append(StringDecoder2.decode(new byte[]{}, 25)).append(value).append(StringDecoder2.decode(new byte[]{}, 183));
            }
        }
        // The joined string is encoded a second time, so separators and percent signs from the
        // first pass are escaped too; an empty map yields an empty string.
        return URLEncoder.encode(sb.toString(), StringDecoder.decode(new byte[]{}, 75));
    }

    /**
     * 取出分隔符之后的部分，逐项拆分为key、value
     *
     * @param params 待解析的字符串
     * @return 解析后的参数，map格式；解析出错时返回null
     */
    public static Map<String, String> parseQuery(String params) {

        // Null or empty input yields an empty map, not null.
        if (TextUtils.isEmpty(params)) {
            return new LinkedHashMap<String, String>();
        }

        String query = null;
        // Only the text after the first match of the split pattern is parsed; without the marker
        // the result is an empty map.
        if (params.contains(StringDecoder.decode(new byte[]{}, 115))) {
            String[] queryStrings = params.split(StringDecoder2.decode(new byte[]{}, 244), 2);
            if (null != queryStrings && 2 == queryStrings.length) {
                query = queryStrings[1];
            }
        }

        Map<String, String> map = new LinkedHashMap<String, String>();

        if (!TextUtils.isEmpty(query)) {
            Scanner scanner = null;
            try {
                scanner = new Scanner(query);
                scanner.useDelimiter(StringDecoder.decode(new byte[]{}, 235));
                while (scanner.hasNext()) {
                    // Limit 2 splits only at the first separator, so any further separators stay
                    // inside the value; a token with no separator gets an empty value.
                    String[] nameValue = scanner.next().split(StringDecoder.decode(new byte[]{}, 72), 2);
                    if (nameValue.length > 2) {
                        throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 41), -1000);
                    }

                    String name = nameValue[0];
                    String value = nameValue.length == 1 ? "" : nameValue[1];

                    // A repeated name throws with code -1000, which the catch below turns into a
                    // null result.
                    if (map.containsKey(name)) {
                        throw new SecBoxCipherException(StringDecoder2.decode(new byte[]{}, 230), -1000);
                    }

                    map.put(name, value);
                }
            } catch (Exception e) {
                SdkLog.error(StringDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 145) + e.getMessage());
                map = null;
            } finally {
                if (scanner != null) {
                    scanner.close();
                }
            }
        }
        return map;
    }
}
