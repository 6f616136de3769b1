package com.qq.e.comm.plugin.error;

/**
 * An ad request failure with the plug-in's error code.
 */
public class CodedException extends Exception {
    private final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
