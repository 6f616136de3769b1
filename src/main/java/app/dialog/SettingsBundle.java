package app.dialog;

import java.util.HashMap;

import app.sdk.ads.dialog.AdCallbackAdapter;

/**
 * The pay order that PayManager2, PaySdk and the channels pass around: the order bean of
 * AdCallbackAdapter (level, offset, count, index, size, label, status, name, token, tag, extras...).
 */
public class SettingsBundle extends AdCallbackAdapter {

    public SettingsBundle() {
        super();
    }

    public SettingsBundle(HashMap<String, String> source) {
        super(source);
    }
}
