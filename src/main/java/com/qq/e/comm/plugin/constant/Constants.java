package com.qq.e.comm.plugin.constant;

public class Constants {
}
