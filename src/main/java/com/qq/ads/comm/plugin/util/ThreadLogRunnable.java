/*
 * Logs the name of the thread running it, then calls SystemUtil.refresh on that same thread.
 */
package com.qq.ads.comm.plugin.util;

import app.strings.StringDecoder2;

/**
 * 打印线程信息
 *
 */
public final class ThreadLogRunnable implements Runnable {
    @Override
    public void run() {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 123), new Object[]{Thread.currentThread().getName()});
        SystemUtil.refresh();
    }
}
