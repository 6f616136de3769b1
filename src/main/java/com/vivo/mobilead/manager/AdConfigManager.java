package com.vivo.mobilead.manager;

import com.vivo.mobilead.model.AdConfigModel;

import org.json.JSONObject;

/** Parses and keeps the latest configuration the server sent. */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private volatile AdConfigModel current;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public AdConfigModel parseConfig(JSONObject data) {
        if (data == null) {
            return null;
        }
        AdConfigModel model = new AdConfigModel(data);
        current = model;
        ConfigManager.getInstance().setSdkReady(true);
        return model;
    }

    public AdConfigModel getCurrent() {
        return current;
    }
}
