package com.qq.e.comm.plugin.network;

public class RequestCallback {
}
