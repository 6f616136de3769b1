// Stand-in for the GDT ad SDK core's LoadErrorReporter (the network's SDK core is not part of this project): an ad load's server error.
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.EventListener;

public class LoadErrorReporter {
    public static void report(EventListener listener, int code, boolean secondary) {
        EventDispatcher.report(secondary ? 100232 : 100242, listener, code);
    }
}
