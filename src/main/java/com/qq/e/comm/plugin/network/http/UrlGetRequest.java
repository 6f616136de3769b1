package com.qq.e.comm.plugin.network.http;

/**
 * A request to a plain URL.
 */
public class UrlGetRequest extends HttpRequest {
    public UrlGetRequest(String url, Method method, byte[] body) {
        super(url, method, body);
    }
}
