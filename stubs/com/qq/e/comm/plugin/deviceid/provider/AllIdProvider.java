package com.qq.e.comm.plugin.deviceid.provider;

public class AllIdProvider {
}
