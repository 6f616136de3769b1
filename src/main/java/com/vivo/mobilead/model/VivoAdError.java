package com.vivo.mobilead.model;

/** The internal loaders' form of the public error: message first. */
public class VivoAdError extends com.vivo.mobilead.unified.base.VivoAdError {
    public VivoAdError(String msg, int code) {
        super(code, msg);
    }
}
