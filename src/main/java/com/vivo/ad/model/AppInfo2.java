/*
 * Reads an app or video description from a JSON object into eight fields, using keys produced by
 * StringDecoder and StringDecoder2, and exposes them through getters. Several getters share a
 * field, so getters with different names can return the same stored value.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;

import org.json.JSONObject;

public class AppInfo2 implements Serializable {
    public AppInfo2(JSONObject jsonObject) {
        description = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 251), jsonObject);
        versionCode = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 86), jsonObject);
        type = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 73), jsonObject);
        // read but not kept
        JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 147), jsonObject);
        // Like the line above, this lookup runs but its result is discarded.
        JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 242), jsonObject);
        size = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 244), jsonObject);
        // This int is what getType returns, while getIconUrl returns the String stored in
        // packageName.
        iconUrl = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 134), jsonObject);
        packageName = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 134), jsonObject);
        appName = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 191), jsonObject);
        downloadUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 194), jsonObject);
    }

    public int getType() {
        return iconUrl;
    }

    /**
     * getDescription and getVideoToken both return appName.
     */
    public String getDescription() {
        return appName;
    }

    /**
     * Returns the int stored in the field named type.
     */
    public int getVersionCode() {
        return type;
    }

    /**
     * getPackageName and getVideoUrl both return description, so they always give the same value.
     */
    public String getPackageName() {
        return description;
    }

    /**
     * getAppName and getVideoId both return versionCode.
     */
    public String getAppName() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** The video's own URL, id and token (the player's source and its report keys). */
    public String getVideoUrl() {
        return description;
    }

    public String getVideoId() {
        return versionCode;
    }

    public String getVideoToken() {
        return appName;
    }

    public int getSize() {
        return size;
    }

    public String getIconUrl() {
        return packageName;
    }

    private String description;

    private String versionCode;

    private int type;

    private int iconUrl;

    private String downloadUrl;

    private String packageName;

    private String appName;

    private int size;
}
