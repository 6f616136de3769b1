/*
 * Holds the plugin fields shared by PluginInfo and converts them to and from a string map.
 * fillFromMap copies each non-empty map value through a setter, and toMap writes each non-empty
 * field under its own decoded key. Several setters and getters store into or read from a
 * differently named field, as noted at each method. The download URL and version getters consult
 * PluginRegistry and prefer a registered parent record.
 */
package com.vivo.sdkplugin.core;

import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class PluginParams {
    public String key;
    public String parentKey;
    public String pluginUrl;
    public String downloadUrl;
    public String packageName;
    public String versionName;
    public String versionCode;
    public String iconUrl;
    public String title;
    public String description;
    public String category;
    public ArrayList tagList;
    public String extra;

    /**
     * Appends a separator after every non-empty tag, including the last. A null or empty list
     * gives null, while a list whose tags are all empty gives an empty string.
     */
    private static String joinTags(ArrayList list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Iterator i = list.iterator();
        while (i.hasNext()) {
            String tag = (String) i.next();
            if (!TextUtils.isEmpty(tag)) {
                sb.append(tag);
                sb.append(StringDecoder2.decode(new byte[]{}, 0));
            }
        }
        return sb.toString();
    }

    private static ArrayList splitTags(String serverStr) {
        if (TextUtils.isEmpty(serverStr)) {
            return null;
        }
        ArrayList list = new ArrayList();
        // String.split treats the separator as a regular expression and drops trailing empty
        // pieces. Empty pieces in the middle are skipped below, so the list may be empty but is
        // never null here.
        String[] arr = serverStr.split(StringDecoder.decode(new byte[]{}, 120));
        if (arr != null && arr.length > 0) {
            for (String tag : arr) {
                if (!TextUtils.isEmpty(tag)) {
                    list.add(tag);
                }
            }
        }
        return list;
    }

    public static void fillFromMap(Map infoMap, PluginParams info) {
        // Fields whose map value is missing or empty keep their current value, so calling this on
        // a filled object merges rather than resets.
        if (infoMap == null || infoMap.size() <= 0) {
            return;
        }
        String s = null;

        s = (String) infoMap.get(StringDecoder.decode(new byte[]{}, 201));
        if (!TextUtils.isEmpty(s)) {
            info.setKey(s);
        }

        s = (String) infoMap.get(StringDecoder2.decode(new byte[]{}, 209));
        if (!TextUtils.isEmpty(s)) {
            info.setParentKey(s);
        }

        s = (String) infoMap.get(StringDecoder.decode(new byte[]{}, 198));
        if (!TextUtils.isEmpty(s)) {
            info.setPluginUrl(s);
        }

        // This key is decoded with the same arguments as the description lookup below, so one map
        // value feeds both setDownloadUrl and setDescription.
        s = (String) infoMap.get(StringDecoder.decode(new byte[]{}, 62));
        if (!TextUtils.isEmpty(s)) {
            info.setDownloadUrl(s);
        }

        s = (String) infoMap.get(StringDecoder2.decode(new byte[]{}, 13));
        if (!TextUtils.isEmpty(s)) {
            info.setPackageName(s);
        }

        // setVersionCode stores into versionName.
        s = (String) infoMap.get(StringDecoder.decode(new byte[]{}, 100));
        if (!TextUtils.isEmpty(s)) {
            info.setVersionCode(s);
        }

        // setIconUrl stores into versionCode, and the next setters each shift by one field: title
        // goes to iconUrl, description to title, category to description, and tags text to
        // category.
        s = (String) infoMap.get(StringDecoder.decode(new byte[]{}, 184));
        if (!TextUtils.isEmpty(s)) {
            info.setIconUrl(s);
        }

        s = (String) infoMap.get(StringDecoder2.decode(new byte[]{}, 237));
        if (!TextUtils.isEmpty(s)) {
            info.setTitle(s);
        }

        s = (String) infoMap.get(StringDecoder.decode(new byte[]{}, 62));
        if (!TextUtils.isEmpty(s)) {
            info.setDescription(s);
        }

        s = (String) infoMap.get(StringDecoder.decode(new byte[]{}, 225));
        if (!TextUtils.isEmpty(s)) {
            info.setCategory(s);
        }

        s = (String) infoMap.get(StringDecoder2.decode(new byte[]{}, 194));
        if (!TextUtils.isEmpty(s)) {
            info.setTagsText(s);
        }

        s = (String) infoMap.get(StringDecoder2.decode(new byte[]{}, 98));
        if (!TextUtils.isEmpty(s)) {
            ArrayList list = splitTags(s);
            // A string made only of separators yields an empty list, which is skipped so an
            // existing tagList is kept.
            if (list != null && list.size() > 0) {
                info.setTagList(list);
            }
        }

        s = (String) infoMap.get(StringDecoder2.decode(new byte[]{}, 136));
        if (!TextUtils.isEmpty(s)) {
            info.setExtra(s);
        }
    }

    /**
     * Returns the extra field; packageName is read by getPluginUrl and getDownloadUrl.
     */
    public String getPackageName() {
        return this.extra;
    }

    public void setPackageName(String w) {
        this.packageName = w;
    }

    public String getParentKey() {
        return this.parentKey;
    }

    public void setParentKey(String id) {
        this.parentKey = id;
    }

    public String getPluginUrl() {
        return this.packageName;
    }

    public void setPluginUrl(String url) {
        this.pluginUrl = url;
    }

    /**
     * When parentKey names a registered record, that record's getPluginUrl (its packageName) wins
     * if non-empty; otherwise, including when the parent is missing, this object's packageName is
     * returned.
     */
    public String getDownloadUrl() {
        if (!TextUtils.isEmpty(this.parentKey)) {
            PluginParams parent =
                    PluginRegistry.getInstance().findByKey(this.parentKey);
            if (parent != null) {
                String parentUrl = parent.getPluginUrl();
                if (!TextUtils.isEmpty(parentUrl)) {
                    return parentUrl;
                }
            }
        }
        return this.packageName;
    }

    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    /**
     * Recurses parent by parent through the registry and returns the versionCode of the first
     * record whose parentKey is empty or unregistered.
     */
    public String getVersionName() {
        if (!TextUtils.isEmpty(this.parentKey)) {
            PluginParams parent =
                    PluginRegistry.getInstance().findByKey(this.parentKey);
            if (parent != null) {
                return parent.getVersionName();
            }
        }
        return this.versionCode;
    }

    public void setExtra(String version) {
        this.extra = version;
    }

    public void setVersionCode(String version) {
        // Ignores null or empty input and leaves the stored versionName unchanged.
        if (TextUtils.isEmpty(version)) {
            return;
        }

        this.versionName = version;
    }

    public void setIconUrl(String icon) {
        this.versionCode = icon;
    }

    public void setTitle(String t) {
        this.iconUrl = t;
    }

    public void setDescription(String desc) {
        this.title = desc;
    }

    public void setCategory(String catgory) {
        this.description = catgory;
    }

    public void setTagsText(String tags) {
        this.category = tags;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String id) {
        this.key = id;
    }

    public void setTagList(ArrayList list) {
        this.tagList = list;
    }

    public void toMap(Map infoMap) {
        // Only non-empty fields are written, each under its own key, which is not always the key
        // fillFromMap reads it from.
        if (!TextUtils.isEmpty(this.key)) {
            infoMap.put(StringDecoder.decode(new byte[]{}, 156), this.key);
        }

        if (!TextUtils.isEmpty(this.parentKey)) {
            infoMap.put(StringDecoder2.decode(new byte[]{}, 225), this.parentKey);
        }

        if (!TextUtils.isEmpty(this.pluginUrl)) {
            infoMap.put(StringDecoder2.decode(new byte[]{}, 236), this.pluginUrl);
        }

        if (!TextUtils.isEmpty(this.downloadUrl)) {
            infoMap.put(StringDecoder.decode(new byte[]{}, 203), this.downloadUrl);
        }

        if (!TextUtils.isEmpty(this.packageName)) {
            infoMap.put(StringDecoder.decode(new byte[]{}, 184), this.packageName);
        }

        if (!TextUtils.isEmpty(this.versionName)) {
            infoMap.put(StringDecoder.decode(new byte[]{}, 4), this.versionName);
        }

        if (!TextUtils.isEmpty(this.versionCode)) {
            infoMap.put(StringDecoder.decode(new byte[]{}, 236), this.versionCode);
        }

        if (!TextUtils.isEmpty(this.iconUrl)) {
            infoMap.put(StringDecoder2.decode(new byte[]{}, 5), this.iconUrl);
        }

        if (!TextUtils.isEmpty(this.title)) {
            infoMap.put(StringDecoder.decode(new byte[]{}, 193), this.title);
        }

        if (!TextUtils.isEmpty(this.description)) {
            infoMap.put(StringDecoder.decode(new byte[]{}, 117), this.description);
        }

        if (!TextUtils.isEmpty(this.category)) {
            infoMap.put(StringDecoder.decode(new byte[]{}, 6), this.category);
        }

        // The tags are joined with a separator after each one and written only if the joined text
        // is non-empty.
        String tags = joinTags(this.tagList);
        if (!TextUtils.isEmpty(tags)) {
            infoMap.put(StringDecoder2.decode(new byte[]{}, 171), tags);
        }

        if (!TextUtils.isEmpty(this.extra)) {
            infoMap.put(StringDecoder.decode(new byte[]{}, 61), this.extra);
        }
    }
}
