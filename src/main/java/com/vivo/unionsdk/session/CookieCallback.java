/*
 * Once the cache reports it has loaded, reads the cached preference under the given key and stores
 * whether it matched as a boolean in ConfigStore under that same key.
 */
package com.vivo.unionsdk.session;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.cache.CacheManager;
import com.vivo.unionsdk.utils.DeviceIdUtils;

import app.strings.StringDecoder;

public class CookieCallback implements CacheManager.LoadListener {
    public final InitManager manager;
    public final String key;
    public final Context context;

    public CookieCallback(InitManager manager, String key, Context context) {
        this.manager = manager;
        this.key = key;
        this.context = context;
    }

    @Override
    public void onLoaded() {
        String val = CacheManager.getInstance().getPref(key, "");
        // False for an empty or missing value, since the default is an empty string; otherwise
        // true when the text contains either a fixed marker or this device's id.
        boolean hasFile = !TextUtils.isEmpty(val) && (val.contains(StringDecoder.decode(new byte[]{}, 21)) || val.contains(DeviceIdUtils.getDeviceId()));
        ConfigStore.getInstance(context).putBoolean(key, hasFile);
    }
}
