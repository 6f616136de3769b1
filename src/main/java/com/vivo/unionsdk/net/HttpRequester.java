package com.vivo.unionsdk.net;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

// Sends a form request on the background pool and hands the parsed answer to the callback.
public class HttpRequester {
    public static void request(String url, Map params, DataCallback callback, DataParser parser) {
        HashMap map = params == null ? new HashMap() : new HashMap(params);
        new DataLoadTask(map, url, callback, parser).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void post(String url, Map params, DataCallback callback, DataParser parser) {
        request(url, params, callback, parser);
    }
}
