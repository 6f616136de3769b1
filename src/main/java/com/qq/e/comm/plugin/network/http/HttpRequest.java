package com.qq.e.comm.plugin.network.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request: URL, method, headers and body.
 */
public abstract class HttpRequest {
    public enum Method {
        GET, POST
    }

    private final String url;
    private final Method method;
    private final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    protected HttpRequest(String url, Method method, byte[] body) {
        this.url = url;
        this.method = method == null ? Method.GET : method;
        this.body = body;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + headers;
    }
}
