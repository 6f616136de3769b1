/*
 * Holds one ad entry parsed from a JSONObject. The constructor keeps the whole object as a string,
 * then reads a name, an icon, two link/target pairs, an expiry time and a source through
 * JsonParserUtil, using keys produced by the string decoders. The mode field starts at 1, changes
 * only through setMode, and decides which pair getLink and getTarget return. The hidden and
 * visible flags start as false and true and change only through their setters.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 广告信息
 */
public class AdInfo implements Serializable{
    private String name;
    private String icon;//图标
    private String primaryLink;//第一跳转链接
    private String secondaryLink;//第二跳转链接
    private long expireTime;// 过期时间
    private String secondaryTarget;
    private String primaryTarget;
    private String source = "";
    private boolean hidden = false;
    private boolean visible = true;

    private String rawJson;
    /**
     * Any value other than 1 or 2 makes getLink and getTarget return an empty string.
     */
    private int mode = 1;//模式 1：使用第一跳转，2：使用第二跳转。
    public AdInfo(JSONObject json){
        // Keeping the serialized JSON means fields not copied below remain available through
        // getRawJson.
        this.rawJson = json.toString();
        name = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 156), json);
        icon = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 130), json);
        primaryLink = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 194), json);
        secondaryLink = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 55), json);
        // 0L is passed as the default expiry time.
        expireTime = JsonParserUtil.getLong(StringDecoder2.decode(new byte[]{}, 192), json, 0L);
        secondaryTarget = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 2), json);
        primaryTarget = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 146), json);
        // The empty-string initial value of source is replaced here by whatever the parser
        // returns.
        source = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 148), json);
    }

    public String getSource() {
        return source;
    }

    public String getSecondaryLink() {
        return secondaryLink;
    }

    public String getPrimaryLink() {
        return primaryLink;
    }

    public String getRawJson() {
        return rawJson;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        if(mode == 1){
            return primaryLink;
        } else if (mode == 2){
            return  secondaryLink;
        }
        return "";
    }

    public String getTarget() {
        if(mode == 1){
            return primaryTarget;
        } else if (mode == 2){
            return  secondaryTarget;
        }
        return "";
    }

    public long getExpireTime() {
        return expireTime;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isHidden() {
        return hidden;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
