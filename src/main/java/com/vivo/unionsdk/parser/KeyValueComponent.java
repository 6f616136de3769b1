package com.vivo.unionsdk.parser;

// A meta-data entry of the SDK manifest.
public class KeyValueComponent extends ComponentInfo implements ManifestItem {
    private final String value;

    public KeyValueComponent(String key, String value) {
        super(key);
        this.value = value;
    }

    @Override
    public String getKey() {
        return getName();
    }

    @Override
    public String getValue() {
        return value;
    }
}
