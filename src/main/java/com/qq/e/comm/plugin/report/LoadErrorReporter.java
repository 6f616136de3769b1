package com.qq.e.comm.plugin.report;

public class LoadErrorReporter {
}
