package com.qq.e.comm.plugin.network.http;

/**
 * The status and body of an HTTP response.
 */
public class HttpResponse {
    private final int statusCode;
    private final byte[] body;

    public HttpResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBody() {
        return body;
    }
}
