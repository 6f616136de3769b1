package com.qq.e.comm.plugin.encoding;

public class Constants {
}
