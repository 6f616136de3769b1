package com.vivo.mobilead.util;

import android.content.SharedPreferences;
import android.util.Base64;

import com.vivo.mobilead.manager.ConfigManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Parameter encryption for ad requests: an AES key that the SDK makes once and keeps in its
 * settings (ConfigManager's preferences); each text is sealed with AES-GCM, its IV in front,
 * and sent as URL-safe Base64.
 */
public class CipherManager {
    private static final CipherManager INSTANCE = new CipherManager();
    private static final String KEY_REQUEST_KEY = "request_key";
    private byte[] key;

    public static CipherManager getInstance() {
        return INSTANCE;
    }

    public synchronized byte[] getKey() throws Exception {
        if (key == null) {
            SharedPreferences sp = ConfigManager.getPreferences();
            String stored = sp == null ? "" : sp.getString(KEY_REQUEST_KEY, "");
            if (stored.isEmpty()) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(128);
                stored = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
                if (sp != null) sp.edit().putString(KEY_REQUEST_KEY, stored).apply();
            }
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        return key;
    }

    /** The cipher text of a request's query. */
    public String encrypt(String plain, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[cipher.getIV().length + sealed.length];
        System.arraycopy(cipher.getIV(), 0, out, 0, cipher.getIV().length);
        System.arraycopy(sealed, 0, out, cipher.getIV().length, sealed.length);
        return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** The encrypted forms of the parameters (name and value each sealed), to be sent in their place. */
    public Map<String, String> decrypt(Map<String, String> params, byte[] key) throws Exception {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.put(encrypt(e.getKey(), key), encrypt(e.getValue() == null ? "" : e.getValue(), key));
        }
        return out;
    }
}
