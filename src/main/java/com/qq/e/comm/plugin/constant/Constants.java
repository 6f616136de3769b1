// Stand-in for the GDT ad SDK core's constant Constants (the network's SDK core is not part of this project): the text charset.
package com.qq.e.comm.plugin.constant;

public class Constants {
    public static final String CHARSET = "UTF-8";
}
