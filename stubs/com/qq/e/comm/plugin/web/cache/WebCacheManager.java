package com.qq.e.comm.plugin.web.cache;

public class WebCacheManager {
}
