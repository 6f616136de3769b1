package com.qq.e.comm.plugin.network.http;

public class HttpResponse {
}
