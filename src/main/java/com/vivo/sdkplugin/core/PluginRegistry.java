/*
 * Process-wide singleton that maps package names to plugin keys and keys to PluginInfo records;
 * PluginParams uses it to resolve parent records. register accepts only the app's own package and
 * reads appContext, so setContext must be called first. setContext keeps the first context's
 * application context and ignores later calls.
 */
package com.vivo.sdkplugin.core;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class PluginRegistry {
    private static PluginRegistry instance = null;
    private String hostPackage;
    private Context appContext;
    private HashMap packageToKey;
    private HashMap keyToPlugin;

    private PluginRegistry() {
        this.packageToKey = new HashMap();
        this.keyToPlugin = new HashMap();
    }

    /**
     * Synchronised lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized PluginRegistry getInstance() {
        if (instance == null) {
            instance = new PluginRegistry();
        }
        return instance;
    }

    public PluginInfo findByPackage(String packageName) {
        // Lookup goes from package to key to record; a key with no record yields null.
        if (TextUtils.isEmpty(packageName) || this.packageToKey.size() <= 0) {
            return null;
        }

        String key = (String) this.packageToKey.get(packageName);
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return (PluginInfo) this.keyToPlugin.get(key);
    }

    public String getHostPackage() {
        return this.hostPackage;
    }

    public void setHostPackage(String host) {
        this.hostPackage = host;
    }

    public PluginInfo findByKey(String key) {
        return (PluginInfo) this.keyToPlugin.get(key);
    }

    public void setContext(Context context) {
        if (this.appContext != null) {
            return;
        }
        this.appContext = context.getApplicationContext();
    }

    public void removeByPackage(String packageName, int sid) {
        // Removes only the package-to-key entry; the record stays reachable by key.
        this.packageToKey.remove(packageName);
    }

    public void register(String packageName, PluginInfo info1, PluginInfo info2) {
        String str = StringDecoder.decode(new byte[]{}, 201)
                + packageName
                + StringDecoder2.decode(new byte[]{}, 17)
                + this.appContext.getPackageName();
        Logger.debug(StringDecoder.decode(new byte[]{}, 134), str);
        if (!this.appContext.getPackageName().equals(packageName)) {
            return;
        }
        // When info2 is given, it is stored under its own key; a duplicate key replaces the
        // earlier record.
        synchronized (this.keyToPlugin) {
            this.keyToPlugin.put(info1.getKey(), info1);
            if (info2 != null) {
                this.keyToPlugin.put(info2.getKey(), info2);
            }
        }
        this.packageToKey.put(packageName, info1.getKey());
    }

    // ExtUid of the account that pays in the current order (app type 2).
    private String currentExtUid;

    public void setCurrentExtUid(String extUid) {
        this.currentExtUid = extUid;
    }
}
