package com.qq.e.comm.util;

public class Md5Util {
}
