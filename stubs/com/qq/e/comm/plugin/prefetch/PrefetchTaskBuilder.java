package com.qq.e.comm.plugin.prefetch;

public class PrefetchTaskBuilder {
}
