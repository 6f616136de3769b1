package com.alert;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners for alert codes. */
public final class AlertCodes {
    public static final CopyOnWriteArrayList<AlertListener> listeners = new CopyOnWriteArrayList<>();

    private AlertCodes() {
    }

    public interface AlertListener {
        void onAlert(int code);
    }

    public static void register(AlertListener listener) {
        listeners.add(listener);
    }
}
