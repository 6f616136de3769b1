package app.core;

/** The config pieces that ActivityHolder loads. */
public enum AdEvent {
    CONFIG, PARSE, XML
}
