// Stand-in for the GDT ad SDK core's common Constants (the network's SDK core is not part of this project): the text charset.
package com.qq.e.comm.plugin.common;

public class Constants {
    public static final String DEFAULT_CHARSET = "UTF-8";
    public static final String ENCODING = "UTF-8";
}
