/*
 * Sends byte payloads as HTTP POST requests through one shared OkHttp client. getInstance lazily
 * creates the wrapper. Its constructor builds a client with 15-second connect, read and write
 * timeouts that ignores any system proxy. post wraps the bytes in a body with a fixed media type
 * and runs the call on the caller's thread.
 */
package app.report.core;

import app.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientWrapper {

    public static HttpClientWrapper instance;

    public static HttpClientWrapper getInstance() {
        if (instance == null) {
            instance = new HttpClientWrapper();
        }
        return instance;
    }

    public OkHttpClient client;

    public HttpClientWrapper() {
        try {
            // If building the client throws, the stack trace is printed and client stays null, so
            // a later post fails inside its own catch and returns null.
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Send data to service
     */
    public Response post(String serviceApi, byte[] jsondata) {
        // The result is null whenever anything throws; otherwise the caller receives an open
        // OkHttp Response and must close it.
        Response response = null;
        try {
            MediaType mediaType = MediaType.parse(StringDecoder2.decode(new byte[]{ }, 97));
            RequestBody body = RequestBody.create(mediaType, jsondata);
            Request request = new Request.Builder()
                    .url(serviceApi)
                    .post(body)
                    .build();
            // execute blocks until the server replies or a 15-second timeout fires, so on Android
            // this must not run on the main thread.
            response = client.newCall(request).execute();
        } catch (Throwable e) {
            e.printStackTrace();
            // Failures are logged with the exception's text appended, and post still returns
            // normally.
            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{ }, 137), StringDecoder.decode(new byte[]{ }, 24) + e);
        }
        return response;
    }

}
