/*
 * Returns the stored id, or, when it is missing or older than the validity, asks ProviderIdFetcher
 * for a new request id. That new id is saved and returned at once while the provider is queried in
 * the background. A separate max age only decides whether the stored request time is moved to now.
 */
package com.vivo.ad.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class IdentifierCache {

    /**
     * 获取缓存的id，缓存缺失或过期时发起新的请求并返回请求id
     */
    public static synchronized String getCachedId(Context context, SharedPreferences prefs) {
        // The method is synchronized on the class, so two callers cannot both see a stale id and
        // each start a fetch.
        IdStore store = IdStore.create(context, prefs);
        long ts = System.currentTimeMillis();
        String id = store.getId();
        long lastTimestamp = store.getTimestamp();
        // 使用最后请求时间判断要不要请求服务
        long diffSeconds = Math.abs(ts - lastTimestamp) / 1000;

        // Math.abs keeps the gap positive if the clock moved backwards. With the defaults, an id
        // last stamped 10000 s ago is kept because 10000 <= 28800; at 30000 s a new request id is
        // created.
        if (TextUtils.isEmpty(id) || diffSeconds > store.getValidity()) {
            String requestId = ProviderIdFetcher.createRequestId(context, store, ts);
            if (DebugLog.debugEnabled) {
                DebugLog.info(StringDecoder.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 199) + requestId
                        + StringDecoder2.decode(new byte[]{}, 181) + lastTimestamp + StringDecoder.decode(new byte[]{}, 226) + store.getValidity());
            }
            return requestId;
        } else {
            // 如果到了下次请求的时间并且大于最大间隔，则更新请求时间
            if (diffSeconds > store.getMaxAge()) {
                // Past the max age (14400 s by default), the current time is recorded as the
                // request time, but the same id is still returned.
                store.saveTimestamp(ts);
                if (DebugLog.debugEnabled) {
                    String msg = StringDecoder2.decode(new byte[]{}, 156) + id + StringDecoder2.decode(new byte[]{}, 250)
                            + lastTimestamp + StringDecoder2.decode(new byte[]{}, 198) + store.getMaxAge();
                    DebugLog.info(StringDecoder2.decode(new byte[]{}, 177), msg);
                }
                //缓存
                return id;
            } else {
                if (DebugLog.debugEnabled) {
                    String msg = StringDecoder2.decode(new byte[]{}, 94) + id + StringDecoder2.decode(new byte[]{}, 14)
                            + lastTimestamp + StringDecoder.decode(new byte[]{}, 104) + store.getMaxAge();
                    DebugLog.info(StringDecoder.decode(new byte[]{}, 93), msg);
                }
                //缓存
                return id;
            }
        }
    }
}
