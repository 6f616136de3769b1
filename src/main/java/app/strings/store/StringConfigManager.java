package app.strings.store;

import app.core.ActivityHolder;
import app.util.ConfigManager;

/** The app's string settings, read from the channel's config file through app.util.ConfigManager. */
public final class StringConfigManager {
    private static final StringConfigManager shared = new StringConfigManager();

    public static StringConfigManager get() {
        return shared;
    }

    public static StringConfigManager getShared() {
        return shared;
    }

    public String getString(String key) {
        return config().getValue(key);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        ConfigManager config = config();
        return config.valueMap.containsKey(key) ? config.valueMap.get(key) : defaultValue;
    }

    private static ConfigManager config() {
        return ConfigManager.getInstance(ActivityHolder.getAppContextHolder().getApplication());
    }
}
