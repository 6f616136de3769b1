/*
 * Static helpers for building and signing request URLs and handling HTTP responses. parseQuery
 * turns query strings into maps, which requestMerged and fetchAndAppend pass to
 * RequestSigner.sign. fetchAndAppend then adds the signature to the URL through appendParam, which
 * URL-encodes the value with urlEncode, while requestAndStore puts the signature back into the
 * caller's map. replacePlaceholders fills tokens in a URL with numbers, coordinates, device info
 * and optional ad fields. The other methods flatten headers, read streams, build JSON and reset an
 * HTTPS socket factory; no state is kept between calls.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdInfo2;
import com.vivo.mobilead.util.DeviceManager;
import com.vivo.mobilead.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class HttpUtil extends BaseRequest2 {
    /**
     * NO_WRAP keeps the output on one line. Any failure is logged and the input is returned
     * unencoded, so callers cannot tell from the result whether encoding happened.
     */
    public static String base64Encode(String value) {
        try {
            byte[] encode = Base64.encode(value.getBytes(), Base64.NO_WRAP);
            return new String(encode, StringDecoder2.decode(new byte[]{}, 65));
        } catch (Exception e) {
            LogUtil.error(StringDecoder2.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 114), e);
            return value;
        }
    }

    /**
     * The charset name passed to URLEncoder is decoded at run time. If encoding throws, the raw
     * value is returned after logging.
     */
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, StringDecoder.decode(new byte[]{}, 9));
        } catch (Exception e) {
            LogUtil.error(StringDecoder2.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 243), e);
            return value;
        }
    }

    /**
     * Parses both strings into maps and merges them, so a key present in both takes the value from
     * mergeParam (putAll overwrites). Both maps are then signed together with the URL. Returns the
     * empty string if signing throws; a failure while logging leaves an already computed signature
     * intact.
     */
    public static String requestMerged(String url, boolean decodeUrl, String mergeParam, boolean decodeMergeParam) {
        HashMap urlParams = parseQuery(url, decodeUrl);
        HashMap mergeParams = parseQuery(mergeParam, decodeMergeParam);
        String signature = "";
        try {
            if (!(urlParams == null || mergeParams == null)) {
                urlParams.putAll(mergeParams);
            }
            signature = RequestSigner.sign(StringDecoder.decode(new byte[]{}, 176), url, urlParams);
            try {
                LogUtil.debug(StringDecoder2.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 61) + signature);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * Signs the URL's own decoded query parameters and appends the signature as one more
     * parameter. The URL is reassigned only after appendParam succeeds, so on any failure the
     * caller gets back the URL exactly as passed in.
     */
    public static String fetchAndAppend(String url) {
        String signature;
        HashMap params = parseQuery(url, true);
        try {
            signature = RequestSigner.sign(StringDecoder.decode(new byte[]{}, 224), url, params);
            try {
                LogUtil.debug(StringDecoder2.decode(new byte[]{}, 204), StringDecoder2.decode(new byte[]{}, 165) + signature);
                url = appendParam(url, StringDecoder2.decode(new byte[]{}, 117), signature);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * Mutates the caller's map: after signing, the signature is stored in it under a decoded key.
     * If signing throws, the map is left unchanged. The map must be mutable, or put fails and the
     * exception is only printed.
     */
    public static void requestAndStore(String url, Map<String, String> map) {
        String signature = "";
        try {
            signature = RequestSigner.sign(StringDecoder.decode(new byte[]{}, 122), url, map);
            try {
                LogUtil.debug(StringDecoder2.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 74) + signature);
                map.put(StringDecoder.decode(new byte[]{}, 100), signature);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the separator from whether the URL already contains a decoded marker; both branches
     * otherwise build the same shape. Only the value is URL-encoded, so the key must already be
     * safe for a URL.
     */
    public static String appendParam(String url, String key, String value) {
        if (url.contains(StringDecoder.decode(new byte[]{}, 92))) {
            return url + StringDecoder.decode(new byte[]{}, 242) + key + StringDecoder2.decode(new byte[]{}, 11) + urlEncode(value);
        }
        return url + StringDecoder.decode(new byte[]{}, 12) + key + StringDecoder2.decode(new byte[]{}, 153) + urlEncode(value);
    }

    /**
     * Never returns null: empty input, or a query that fails the check below, yields an empty map.
     * Keys are stored as found, never decoded. A repeated key keeps its last value, as HashMap.put
     * overwrites.
     */
    public static HashMap parseQuery(String query, boolean decode) {
        HashMap params = new HashMap();
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        // Keeps only the second piece of the split; later pieces are dropped. If the split yields
        // fewer than two pieces, the index throws, and the query becomes empty so the error branch
        // below runs.
        if (query.contains(StringDecoder.decode(new byte[]{}, 235))) {
            try {
                query = query.split(StringDecoder2.decode(new byte[]{}, 206))[1];
            } catch (Exception e) {
                e.printStackTrace();
                query = "";
            }
        }
        if (TextUtils.isEmpty(query) || !query.contains(StringDecoder2.decode(new byte[]{}, 60))) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 70));
        } else {
            for (String pair : query.split(StringDecoder.decode(new byte[]{}, 219))) {
                // Only the first two pieces are used. A pair with nothing after its separator
                // splits to a single piece, because String.split drops trailing empty strings, and
                // is stored with an empty value by the length-1 branch.
                String[] keyValue = pair.split(StringDecoder.decode(new byte[]{}, 244));
                if (keyValue.length > 1) {
                    if (TextUtils.isEmpty(keyValue[1])) {
                        keyValue[1] = "";
                    }
                    String value = keyValue[1];
                    if (decode) {
                        try {
                            // If decoding fails, the raw undecoded value is kept rather than
                            // dropping the pair.
                            value = URLDecoder.decode(value, StringDecoder.decode(new byte[]{}, 66));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    params.put(keyValue[0], value);
                } else if (keyValue.length == 1) {
                    params.put(keyValue[0], "");
                }
            }
        }
        return params;
    }

    /**
     * Passing null for the ad info means only the coordinate, number and device tokens are ever
     * replaced.
     */
    public static String replacePlaceholders(String url, long longValue, int intValue, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        return replacePlaceholders(url, longValue, intValue, x1, y1, x2, y2, x3, y3, x4, y4, null);
    }

    /**
     * Replacements run in sequence on the growing string, so text inserted by one step is searched
     * by every later step. The long and int values are URL-encoded. Coordinates go in as
     * String.valueOf output unencoded (12.0f becomes "12.0"), and device info goes in as returned.
     */
    public static String replacePlaceholders(String url, long longValue, int intValue, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, AdInfo2 adInfo) {
        if (url.contains(StringDecoder.decode(new byte[]{}, 179))) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 182), urlEncode(String.valueOf(longValue)));
        }
        if (url.contains(StringDecoder2.decode(new byte[]{}, 252))) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 88), DeviceManager.getInstance().getDeviceInfo());
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 209))) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 96), urlEncode(String.valueOf(intValue)));
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 208))) {
            url = url.replace(StringDecoder2.decode(new byte[]{}, 5), String.valueOf(x2));
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 124))) {
            url = url.replace(StringDecoder2.decode(new byte[]{}, 54), String.valueOf(y2));
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 11))) {
            url = url.replace(StringDecoder2.decode(new byte[]{}, 203), String.valueOf(x1));
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 89))) {
            url = url.replace(StringDecoder2.decode(new byte[]{}, 53), String.valueOf(y1));
        }
        if (url.contains(StringDecoder2.decode(new byte[]{}, 120))) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 22), String.valueOf(x3));
        }
        if (url.contains(StringDecoder2.decode(new byte[]{}, 1))) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 152), String.valueOf(y3));
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 32))) {
            url = url.replace(StringDecoder2.decode(new byte[]{}, 69), String.valueOf(x4));
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 108))) {
            url = url.replace(StringDecoder2.decode(new byte[]{}, 90), String.valueOf(y4));
        }
        // With a null ad info, these five tokens stay in the URL unreplaced.
        if (adInfo != null) {
            if (url.contains(StringDecoder2.decode(new byte[]{}, 54))) {
                url = url.replace(StringDecoder.decode(new byte[]{}, 191), String.valueOf(adInfo.getFifthParam()));
            }
            if (url.contains(StringDecoder.decode(new byte[]{}, 181))) {
                url = url.replace(StringDecoder2.decode(new byte[]{}, 64), String.valueOf(adInfo.getSecondParam()));
            }
            if (url.contains(StringDecoder2.decode(new byte[]{}, 165))) {
                url = url.replace(StringDecoder.decode(new byte[]{}, 86), String.valueOf(adInfo.getFirstParam()));
            }
            if (url.contains(StringDecoder.decode(new byte[]{}, 153))) {
                url = url.replace(StringDecoder2.decode(new byte[]{}, 183), String.valueOf(adInfo.getFourthParam()));
            }
            if (url.contains(StringDecoder2.decode(new byte[]{}, 85))) {
                url = url.replace(StringDecoder2.decode(new byte[]{}, 208), String.valueOf(adInfo.getThirdParam()));
            }
        }
        return url;
    }

    /**
     * Returns defaultValue when the header entry is absent or no segment matches. Segment 0 is
     * never examined because the loop starts at 1. Each later segment is trimmed and split, and
     * the first one with exactly two parts whose name equals the decoded name supplies the result.
     */
    public static String getHeaderParam(Map<String, String> map, String defaultValue) {
        String param = map.get(StringDecoder.decode(new byte[]{}, 30));
        if (param != null) {
            for (int index = 1; index < param.split(StringDecoder.decode(new byte[]{}, 199)).length; index++) {
                String[] split = param.split(StringDecoder.decode(new byte[]{}, 199))[index].trim().split(StringDecoder.decode(new byte[]{}, 189));
                if (split.length == 2 && split[0].equals(StringDecoder.decode(new byte[]{}, 126))) {
                    return split[1];
                }
            }
        }
        return defaultValue;
    }

    /**
     * Keeps only the first value of each header and skips entries with a null key, which
     * HttpURLConnection uses for the status line. Each value list must have at least one element,
     * since get(0) is called unchecked.
     */
    public static Map<String, String> flattenHeaders(Map<String, List<String>> map) {
        HashMap headers = new HashMap();
        if (map == null || map.size() <= 0) {
            return headers;
        }
        Iterator it = map.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                return headers;
            }
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() != null) {
                headers.put(entry.getKey(), ((List) entry.getValue()).get(0));
            }
        }
    }

    /**
     * Reads in chunks of up to 8192 bytes until read returns -1. An empty stream gives a
     * zero-length array. The input stream is not closed here, so the caller still owns it.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                int read = inputStream.read(buffer, 0, 8192);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            buffer = byteArrayOutputStream.toByteArray();
            if (buffer == null) {
                buffer = new byte[0];
            }
            return buffer;
        } finally {
            byteArrayOutputStream.flush();
        }
    }

    /**
     * An empty or null map gives the empty string, not "{}". Entries with an empty key or value
     * are skipped. A put failure discards everything and returns the empty string.
     */
    public static String mapToJson(HashMap<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        if (map == null || map.size() <= 0) {
            return "";
        }
        try {
            for (Map.Entry entry : map.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                    try {
                        jsonObject.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            return jsonObject.toString();
        }
    }

    /**
     * Passing null key managers, trust managers and random source to init makes the context use
     * the platform's default providers. Any failure is swallowed, leaving the connection with the
     * socket factory it already had.
     */
    public static void useDefaultSslFactory(HttpsURLConnection httpsURLConnection) {
        try {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder2.decode(new byte[]{}, 94));
            sslContext.init(null, null, null);
            httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * Returns its argument unchanged.
     */
    public static String passThrough(String value) {
        return value;
    }
}
