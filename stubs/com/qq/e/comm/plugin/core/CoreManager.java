package com.qq.e.comm.plugin.core;

public class CoreManager {
}
