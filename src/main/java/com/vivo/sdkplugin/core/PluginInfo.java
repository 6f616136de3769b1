/*
 * Plugin record built from a raw string map: fromMap reads the installed flag and plugin type,
 * then PluginParams.fillFromMap fills the shared fields, and toParamMap writes the flag, type and
 * shared fields back out. It also exposes account getters that read through PluginParams getters,
 * and holds purchase-context fields with plain setters and getters.
 */
package com.vivo.sdkplugin.core;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

public class PluginInfo extends PluginParams {
    public boolean installed;
    private String pluginType;

    public PluginInfo() {
        this.installed = false;
    }

    public static PluginInfo fromMap(Map infoMap) {
        // A null or empty map logs an error and returns null, so callers must null-check the
        // result.
        if (infoMap == null || infoMap.size() <= 0) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 159),
                    StringDecoder.decode(new byte[]{}, 56));
            return null;
        }
        PluginInfo info = new PluginInfo();
        String s;

        s = (String) infoMap.get(StringDecoder.decode(new byte[]{}, 217));
        if (!TextUtils.isEmpty(s)) {
            // Installed becomes true only when the value is exactly "1"; any other non-empty value
            // sets false, and an absent or empty value keeps the constructor's false.
            info.setInstalled(String.valueOf(1).equals(s));
        }

        s = (String) infoMap.get(StringDecoder.decode(new byte[]{}, 34));
        if (!TextUtils.isEmpty(s)) {
            info.splitTags(s);
        }

        PluginParams.fillFromMap(infoMap, info);

        return info;
    }

    @Override
    public String toString() {
        // The detailed field dump is built only when debug logging is on; otherwise the inherited
        // Object form is returned.
        if (Logger.isDebug) {
            return StringDecoder.decode(new byte[]{}, 151) + this.key + StringDecoder2.decode(new byte[]{}, 89) + this.parentKey + StringDecoder2.decode(new byte[]{}, 70) + this.downloadUrl + StringDecoder2.decode(new byte[]{}, 54) + this.installed + StringDecoder.decode(new byte[]{}, 188) + this.title + StringDecoder.decode(new byte[]{}, 198);
        }
        return super.toString();
    }

    public String getDisplayName() {
        if (!TextUtils.isEmpty(this.parentKey)) {
            return this.parentKey;
        }
        return this.key;
    }

    public boolean hasParentKey() {
        return !TextUtils.isEmpty(this.parentKey);
    }

    public Map toParamMap() {
        Map infoMap = new HashMap();

        // Encodes the flag as "1" or "0", the same form fromMap parses.
        String installedStr = String.valueOf(this.installed ? 1 : 0);
        infoMap.put(StringDecoder.decode(new byte[]{}, 232), installedStr);

        if (!TextUtils.isEmpty(this.pluginType)) {
            infoMap.put(StringDecoder.decode(new byte[]{}, 68), this.pluginType);
        }

        toMap(infoMap);

        return infoMap;
    }

    /**
     * Stores the whole string as the plugin type without splitting it.
     */
    public void splitTags(String plistStr) {
        this.pluginType = plistStr;
    }

    public void setInstalled(boolean install) {
        this.installed = install;
    }

    // Account views of the crossed PluginParams fields, as SdkManager.dispatchAccountCallbacks reads them.
    public String getOpenId() {
        return getKey();
    }

    /**
     * Returns the extra field, through PluginParams.getPackageName.
     */
    public String getAuthToken() {
        return getPackageName();
    }

    /**
     * Returns a registered parent's version result when one exists, else this record's versionCode
     * field.
     */
    public String getUserName() {
        return getVersionName();
    }

    // Purchase context read from the SDK cookie.
    private String sign;
    private String subjectId;
    private String buyOpType;
    private String vpos;
    private String productId;

    public void setSign(String sign) { this.sign = sign; }
    public String getSign() { return sign; }
    public void setSubjectId(String subjectId) { this.subjectId = subjectId; }
    public String getSubjectId() { return subjectId; }
    public void setBuyOpType(String buyOpType) { this.buyOpType = buyOpType; }
    public String getBuyOpType() { return buyOpType; }
    public void setVpos(String vpos) { this.vpos = vpos; }
    public String getVpos() { return vpos; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductId() { return productId; }
}
