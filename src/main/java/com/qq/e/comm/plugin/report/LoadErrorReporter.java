package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.EventListener;

/**
 * Reports an ad load that the server answered with an error code (or with no ads).
 */
public class LoadErrorReporter {

    public static void report(EventListener listener, int code, boolean flag) {
        EventDispatcher.reportWithCode(flag ? 100152 : 100142, listener, code);
    }
}
