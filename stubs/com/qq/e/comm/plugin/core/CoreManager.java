// Stand-in for the GDT ad SDK core's CoreManager (the network's SDK core is not part of this project): marks the core started.
package com.qq.e.comm.plugin.core;

public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();
    private volatile boolean initialized;

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }
}
