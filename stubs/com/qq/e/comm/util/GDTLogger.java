package com.qq.e.comm.util;

public class GDTLogger {
}
