/*
 * Builds and signs request parameter strings. sign runs filterParams to drop empty values and two
 * excluded keys, joins what remains with buildQuery in sorted key order without URL encoding,
 * appends a decoded separator and the hex digest of the secret, and returns the hex digest of that
 * whole string. All methods are static and keep no state.
 */
package app.hook.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class PayDialog {

    /**
     * 计算摘要并转为十六进制字符串
     */
    public static String digestHex(String plainText) {
        if (plainText == null) return null;

        MessageDigest messageDigest;
        byte[] byteArray;
        byte[] digestBytes;
        StringBuffer hexValue;

        try {
            // These bytes, decoded with key 38, name the MessageDigest algorithm; reset clears any
            // prior input before the text goes in as bytes of a decoded charset.
            byteArray = new byte[] { 97, 121, 56, 97, 10 };

            messageDigest = MessageDigest.getInstance(StringDecoder2.decode(byteArray, 38));
            messageDigest.reset();
            messageDigest.update(plainText.getBytes(StringDecoder2.decode(new byte[] { }, 116)));
        } catch(NoSuchAlgorithmException e) {
            // If the algorithm or charset is unavailable, the input comes back unhashed, so
            // callers get plain text instead of hex.
            return plainText;
        } catch (UnsupportedEncodingException e) {
            return plainText;
        }

        digestBytes = messageDigest.digest();

        hexValue = new StringBuffer();

        for (int i = 0; i < digestBytes.length; i++) {
            // Masking with 0xFF maps each byte into 0..255: -1 becomes 255 and prints as ff, while
            // 10 prints as the single digit a and so gets the decoded prefix first.
            if (Integer.toHexString(0xFF & digestBytes[i]).length() == 1)
                hexValue.append(StringDecoder2.decode(new byte[] { }, 197)).append(Integer.toHexString(0xFF & digestBytes[i]));
            else
                hexValue.append(Integer.toHexString(0xFF & digestBytes[i]));
        }

        plainText = hexValue.toString();

        return plainText;
    }



    /**
     * 过滤参数
     */
    public static Map<String, String> filterParams(Map<String, String> requestParams) {
        // A new map is returned and the caller's map is left as is; null or empty input yields an
        // empty map.
        Map<String, String> params = new HashMap();
        if (requestParams != null && requestParams.size() > 0) {
            Set<String> keys = requestParams.keySet();

            for(Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
                String key = (String)iterator.next();
                String value = requestParams.get(key);
                // An entry is kept only if its value is non-null and non-empty and its key matches
                // neither decoded name, ignoring case.
                if (value != null && !value.equals("") && !key.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 180))
                        && !key.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 148))) {
                    params.put(key, value);
                }
            }
        }

        return params;
    }


    /**
     * 加签
     */
    public static String sign(Map<String, String> requestParams, String appSecret) {
        Map<String,String> params = filterParams(requestParams);
        StringBuilder sb = new StringBuilder();
        sb.append(buildQuery(params, true, false)).append(StringDecoder.decode(new byte[]{}, 173)).append(digestHex(appSecret));
        return digestHex(sb.toString());
    }


    // 构造请求字符串
    public static String buildQuery(Map<String, String> params, boolean sortKeys, boolean urlEncode) {

        // 按需将参数名按字典序升序排序
        List<String> keys = new ArrayList(params.keySet());
        // Sorting a copy of the keys orders output by String natural order, so keys b, a come out
        // as a then b; unsorted output follows the map's iteration order.
        if (sortKeys) Collections.sort(keys);

        // 遍历参数，将键和值拼接在一起
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            String temp = "";
            if (urlEncode) {
                try {
                    temp = URLEncoder.encode(value, StringDecoder2.decode(new byte[] { }, 163));
                } catch (UnsupportedEncodingException e) {
                    temp = value;
                }
            } else {
                temp = value;
            }
            // Every pair is key, decoded separator, value; all but the last are followed by a
            // decoded delimiter, so an empty map yields an empty string.
            if (i == keys.size() - 1) {
                stringBuilder.append(key).append(StringDecoder.decode(new byte[] { -35 }, 224)).append(temp);
            } else {
                stringBuilder.append(key).append(StringDecoder.decode(new byte[] { -81 }, 146)).append(temp).append(StringDecoder2.decode(new byte[] { }, 6));
            }
        }
        return stringBuilder.toString();
    }


}
