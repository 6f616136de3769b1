package com.events;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners for native events. */
public final class EventHub {
    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private EventHub() {
    }

    public interface Listener {
        void onEvent(String name, String value);
    }

    public static void register(Listener listener) {
        listeners.add(listener);
    }
}
