package com.vivo.mobilead.util;

import java.util.Map;

/**
 * Parameter encryption for ad requests. The key is provisioned by the SDK's secure
 * storage, which holds none here: every call refuses, and the request code takes its
 * own "not encrypted" path.
 */
public class CipherManager {
    private static final CipherManager INSTANCE = new CipherManager();
    private byte[] key;

    public static CipherManager getInstance() {
        return INSTANCE;
    }

    public byte[] getKey() {
        if (key == null || key.length == 0) {
            throw new IllegalStateException("no request key");
        }
        return key;
    }

    public String encrypt(String plain, byte[] key) {
        throw new IllegalStateException("no cipher for key");
    }

    public Map<String, String> decrypt(Map<String, String> params, byte[] key) {
        throw new IllegalStateException("no cipher for key");
    }
}
