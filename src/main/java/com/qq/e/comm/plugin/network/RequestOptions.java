package com.qq.e.comm.plugin.network;

/**
 * Options of a submitted request.
 */
public class RequestOptions {
    public enum Priority {
        High, Low
    }
}
