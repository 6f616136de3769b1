package com.vivo.unionsdk.session;

// Marker type of ConfigManager's holder constructor.
public final class ConfigManagerAccess {
    private ConfigManagerAccess() {
    }
}
