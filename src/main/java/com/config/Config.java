package com.config;

import app.strings.store.StringConfigManager;

/** Looks a key up in the app's string settings. */
public final class Config {
    private Config() {
    }

    public static String resolve(String key) {
        return StringConfigManager.getShared().getString(key);
    }
}
