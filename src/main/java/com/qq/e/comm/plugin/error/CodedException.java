package com.qq.e.comm.plugin.error;

public class CodedException {
}
