package com.logging;

import com.sytalix.NativeBridge;

/** Hands the native side's log lines to the app's listener. */
public final class LogHub {
    private LogHub() {
    }

    public interface LogListener extends NativeBridge.LogListener {
    }

    public static void register(LogListener listener) {
        NativeBridge.setLogListener(listener);
    }
}
