package com.welnofen;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners for state changes. */
public final class StateRegistry {
    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private StateRegistry() {
    }

    public interface Listener {
        void onStateChanged(int state);
    }

    public static void register(Listener listener) {
        listeners.add(listener);
    }
}
