/*
 * Creates a random request id, saves it with its timestamp, and hands a provider query to a single
 * background worker. The worker calls a content provider method with the request id, reads a JSON
 * string from the returned Bundle and stores the validity and request interval it carries. The id
 * in the reply is only logged. Failures are logged and never passed back to the caller.
 */
package com.vivo.ad.identifier;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在后台线程向Provider查询id，并保存返回的有效时长与请求间隔
 */
public class ProviderIdFetcher {

    /**
     * Created lazily by createRequestId. It runs at most one thread, which stops after 3 idle
     * seconds, and its unbounded queue runs later requests one by one in order.
     */
    private static ExecutorService executor;

    public static void fetchId(Context context, String requestId, IdStore store) {
        queryProvider(context, requestId, store);
    }

    private static void queryProvider(Context context, String requestId, IdStore store) {
        // Becomes true once the provider returns a non-empty string, even if that string then
        // fails to parse as JSON.
        boolean success = false;
        try {
            Uri uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 174));
            Bundle inData = new Bundle();
            inData.putString(StringDecoder.decode(new byte[]{}, 17), requestId);
            // Runs on the worker thread. ContentResolver.call throws when no provider matches the
            // uri, and the outer catch logs that.
            Bundle outData = context.getContentResolver().call(uri, StringDecoder.decode(new byte[]{}, 176), null, inData);

            // 从Provider返回数据，并保存到本地
            if (outData != null) {
                String resultString = outData.getString(StringDecoder2.decode(new byte[]{}, 93));
                DebugLog.info(StringDecoder.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 252) + resultString);
                if (!TextUtils.isEmpty(resultString)) {
                    success = true;
                    //更新请求返回的有效时长，请求间隔
                    try {
                        JSONObject jsonObject = new JSONObject(resultString);
                        int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 250));
                        String id = jsonObject.optString(StringDecoder.decode(new byte[]{}, 14));
                        // Missing fields give -1, which saveIntervals ignores, so earlier
                        // intervals are kept.
                        long validity = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 197), -1);
                        long requestInterval = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 55), -1);
                        store.saveIntervals(validity, requestInterval);
                        DebugLog.info(StringDecoder.decode(new byte[]{}, 201),
                                StringDecoder2.decode(new byte[]{}, 71) + code + StringDecoder.decode(new byte[]{}, 153) + id + StringDecoder2.decode(new byte[]{}, 92) + validity
                                        + StringDecoder.decode(new byte[]{}, 58) + requestInterval);
                    } catch (JSONException e) {
                        DebugLog.error(StringDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 201), e);
                    }
                }
            }
        } catch (Exception e) {
            // Catches every other failure so no exception escapes into the executor task.
            DebugLog.error(StringDecoder2.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 202), e);
        }

        // Reached when there was no Bundle, no result string, or an exception before the string
        // was read.
        if (!success) {
            DebugLog.info(StringDecoder.decode(new byte[]{}, 241), StringDecoder2.decode(new byte[]{}, 2));
        }

    }

    public static String createRequestId(final Context context, final IdStore store, long ts) {
        // Gives a decimal string from 0 to 2147483647, or "-2147483648" when nextInt returns
        // Integer.MIN_VALUE, since Math.abs cannot negate that value.
        final String requestId = Integer.toString(Math.abs(new Random().nextInt()));
        //保存请求id
        store.saveId(requestId, ts);

        if (executor == null) {
            executor = new ThreadPoolExecutor(0, 1,
                    3, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
        // submit returns at once, so the caller gets the request id without waiting for the
        // provider.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                fetchId(context, requestId, store);
            }
        });
        return requestId;
    }
}
