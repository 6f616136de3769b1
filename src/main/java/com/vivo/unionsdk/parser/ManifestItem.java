package com.vivo.unionsdk.parser;

// A key/value entry (meta-data) that the SDK manifest requires.
public interface ManifestItem {
    String getKey();

    String getValue();
}
