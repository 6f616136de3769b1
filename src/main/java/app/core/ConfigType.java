package app.core;

/** Where a config piece came from. */
public enum ConfigType {
    LOCAL, REMOTE, CACHE, FALLBACK
}
