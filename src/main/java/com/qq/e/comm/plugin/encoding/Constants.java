package com.qq.e.comm.plugin.encoding;

/**
 * Text encoding used by the plug-in.
 */
public class Constants {
    public static final String CHARSET = "UTF-8";
    public static final String ENCODING = CHARSET;
    public static final String DEFAULT_CHARSET = CHARSET;
}
