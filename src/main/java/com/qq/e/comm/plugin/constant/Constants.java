package com.qq.e.comm.plugin.constant;

/**
 * Text encoding used by the plug-in.
 */
public class Constants {
    public static final java.nio.charset.Charset CHARSET = java.nio.charset.StandardCharsets.UTF_8;
    public static final java.nio.charset.Charset ENCODING = CHARSET;
    public static final java.nio.charset.Charset DEFAULT_CHARSET = CHARSET;
}
