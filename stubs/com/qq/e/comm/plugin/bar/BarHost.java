package com.qq.e.comm.plugin.bar;

public class BarHost {
}
