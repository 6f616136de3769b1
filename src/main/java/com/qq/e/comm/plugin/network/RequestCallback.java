package com.qq.e.comm.plugin.network;

import com.qq.e.comm.plugin.network.http.HttpRequest;
import com.qq.e.comm.plugin.network.http.HttpResponse;

/**
 * Told the outcome of a submitted request.
 */
public interface RequestCallback {
    void onResponse(HttpRequest request, HttpResponse response);

    void onException(Exception ex);
}
