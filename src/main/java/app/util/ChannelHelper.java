/*
 * Reads channel strings from manifest meta-data through AppUtils2.getMetaData. Each getter first
 * tries one key. If that yields an empty string, it retries with a key that withPrefix builds from
 * StringConstants.channelPrefix. getMetaChannel and getAppChannel then fall back to a fixed
 * default, while getChannelName may return empty.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ChannelHelper {
    public static String getChannelName(Context context) {
        String metaData = AppUtils2.getMetaData(context, StringDecoder2.decode(new byte[0], 63));
        if (TextUtils.isEmpty(metaData)) {
            return AppUtils2.getMetaData(context, withPrefix(StringDecoder.decode(new byte[]{}, 196)));
        }
        return metaData;
    }

    public static String getMetaChannel(Context context) {
        String metaData = AppUtils2.getMetaData(context, StringDecoder.decode(new byte[0], 147));
        if (TextUtils.isEmpty(metaData)) {
            metaData = AppUtils2.getMetaData(context, withPrefix(StringDecoder.decode(new byte[]{}, 74)));
        }
        // "Empty" covers both a missing key and a failed lookup, because getMetaData maps both to
        // the empty string.
        return TextUtils.isEmpty(metaData) ? StringDecoder2.decode(new byte[]{}, 244) : metaData;
    }

    public static String getAppChannel(Context context) {
        String metaData = AppUtils2.getMetaData(context, StringDecoder.decode(new byte[0], 23));
        if (TextUtils.isEmpty(metaData)) {
            metaData = AppUtils2.getMetaData(context, withPrefix(StringDecoder.decode(new byte[]{}, 157)));
        }
        return TextUtils.isEmpty(metaData) ? StringDecoder2.decode(new byte[]{}, 114) : metaData;
    }

    public static String withPrefix(String suffix) {
        // Joins the two without a separator, so any delimiter must already be part of the prefix
        // or the suffix.
        return StringConstants.channelPrefix + suffix;
    }
}
