// Stand-in for the GDT ad SDK core's EventManager (the network's SDK core is not part of this project): the core's event bus, marked ready.
package com.qq.e.comm.plugin.events;

public class EventManager {
    private static final EventManager INSTANCE = new EventManager();
    private volatile boolean initialized;

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }
}
