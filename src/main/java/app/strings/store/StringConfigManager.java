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

    /** The value of key; like ConfigManager, the key itself where the config has none or can't be read. */
    public String getString(String key) {
        ConfigManager config = config();
        return config == null ? key : config.getValue(key);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        ConfigManager config = config();
        return config != null && config.valueMap.containsKey(key) ? config.valueMap.get(key) : defaultValue;
    }

    private static ConfigManager config() {
        try {
            return ConfigManager.getInstance(ActivityHolder.getAppContextHolder().getApplication());
        } catch (RuntimeException e) {
            return null; // the config file's name can't be worked out (its digest name is hidden)
        }
    }
}
