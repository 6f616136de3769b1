package com.qq.e.comm.plugin.network;

import com.qq.e.comm.plugin.network.http.HttpRequest;
import com.qq.e.comm.plugin.network.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs HTTP requests off the caller's thread: high-priority ones on their own pool, low-priority ones one at a time.
 */
public class RequestDispatcher {
    private static final RequestDispatcher INSTANCE = new RequestDispatcher();
    private final ExecutorService high = Executors.newFixedThreadPool(4);
    private final ExecutorService low = Executors.newSingleThreadExecutor();

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    public void submit(final HttpRequest request, RequestOptions.Priority priority, final RequestCallback callback) {
        (priority == RequestOptions.Priority.High ? high : low).execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = execute(request);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onException(e);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResponse(request, response);
                }
            }
        });
    }

    static HttpResponse execute(HttpRequest request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(request.getMethod().name());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            if (body != null && request.getMethod() == HttpRequest.Method.POST) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
                in.close();
            }
            return new HttpResponse(code, bytes.toByteArray());
        } finally {
            conn.disconnect();
        }
    }
}
