// Stand-in for the GDT ad SDK core's KernelLoader (the network's SDK core is not part of this project): the core's web kernel; the
// system WebView is the kernel here, so loading records only that it happened.
package com.qq.e.comm.plugin.kernel;

public class KernelLoader {
    private static volatile boolean loaded;

    public static void load() {
        loaded = true;
    }
}
