// Stand-in for the GDT ad SDK core's StatsManager (the network's SDK core is not part of this project): the stats uploader; started
// once, it only marks itself running (events are recorded by EventDispatcher).
package com.qq.e.comm.plugin.stats;

public class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();
    private volatile boolean started;

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }
}
