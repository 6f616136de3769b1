/*
 * Builds a request signature: the HTTP method in upper case, the URL path and a sorted,
 * URL-encoded parameter string are joined with carriage returns and passed to HashUtil.digestHex,
 * whose result is returned.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * @desc 接口鉴权
 */
public class RequestSigner {
    /**
     * 生成接口鉴权串
     */
    public static String sign(String httpMethod, String requestUrl, Map<String, String> params)
            throws Exception {
        // Only the path is signed, so the host and query string of the URL are dropped; a
        // malformed URL throws here.
        URL signUrl = new URL(requestUrl);
        String uri = signUrl.getPath();
        LogUtil.log(StringDecoder2.decode(new byte[]{}, 179),
                StringDecoder.decode(new byte[]{}, 179) + uri);
        String signString = httpMethod.toUpperCase() + '\r' + uri + '\r' +
                buildSortedQuery(params);
        String signTxt = HashUtil.digestHex(signString);
        return signTxt;
    }

    /**
     * 按参数名排序后，拼接请求参数
     */
    private static String buildSortedQuery(Map<String, String> sortedParams)
            throws Exception {
        // TreeMap orders keys by natural string order, so the signature does not depend on the
        // caller's map order; a null key throws.
        SortedMap<String, String> sortedParams2 = new TreeMap<String, String>
                ();
        StringBuilder queryString = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : sortedParams.entrySet()) {
                // Null or empty values are kept as they are, and all other values are URL-encoded
                // before sorting.
                String value = TextUtils.isEmpty(param.getValue())?param.getValue()
                        :URLEncoder.encode(param.getValue(),
                        StringDecoder.decode(new byte[]{}, 9));
                sortedParams2.put(param.getKey(), value);
            }
            for (Map.Entry<String, String> param : sortedParams2.entrySet()) {
                if (queryString.length() > 0) {
                    queryString.append(StringDecoder.decode(new byte[]{}, 212));
                }
                queryString.append(param.getKey()).append(StringDecoder2.decode
                        (new byte[]{}, 202)).append(param.getValue());
            }
            // A fixed suffix is appended after the pairs, even when the map is empty.
            queryString.append(StringDecoder2.decode(new byte[]{}, 114))
                       .append(StringDecoder2.decode(new byte[]{}, 112))
                       .append(StringDecoder.decode(new byte[]{}, 234))
                       .append(StringDecoder2.decode(new byte[]{}, 233));

        } catch (UnsupportedEncodingException ex) {
            // The encoding failure is wrapped so that callers only see a plain Exception.
            throw new Exception(ex);
        }
        return queryString.toString();
    }
}
