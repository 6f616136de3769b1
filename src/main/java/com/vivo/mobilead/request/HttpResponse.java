package com.vivo.mobilead.request;

import java.io.InputStream;
import java.util.Map;

/** A successful response: its body stream and flattened headers. */
public class HttpResponse {
    public final InputStream inputStream;
    public final Map<String, String> headers;

    public HttpResponse(InputStream inputStream, Map<String, String> headers) {
        this.inputStream = inputStream;
        this.headers = headers;
    }
}
