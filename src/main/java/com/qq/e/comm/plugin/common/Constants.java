package com.qq.e.comm.plugin.common;

public class Constants {
}
