/*
 * Parses one ad material entry from JSON into a title, a numeric type, up to three AdMarginInfo
 * materials, an optional AdDisplayConfig and a priority. The type number drives both the category
 * predicates and isValid, which decides per type which materials must be present. Materials and
 * the display config stay null when their JSON object is absent, so callers of the getters must
 * handle null.
 */
package com.vivo.ad.model;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;

import org.json.JSONObject;

public class AdItem implements Serializable {

    private AdDisplayConfig displayConfig;

    /**
     * The value -1 matches no category and makes isValid return false until a real type is set.
     */
    private int type = -1;

    private AdMarginInfo imageMaterial;

    private AdMarginInfo videoMaterial;

    private AdMarginInfo iconMaterial;

    private String title;

    private int priority;

    public AdItem() {
    }

    public AdItem(JSONObject jsonObject) {
        title = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 240), jsonObject);

        type = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 233), jsonObject, -1);
        // Each nested object is wrapped only when present, so a missing one leaves the field null
        // rather than holding an empty AdMarginInfo.
        JSONObject imageMaterial = JsonParserUtil.getObject(StringDecoder2.decode(new byte[]{}, 148), jsonObject);
        if (imageMaterial != null) {
            this.imageMaterial = new AdMarginInfo(imageMaterial);
        }
        JSONObject videoMaterial = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 133), jsonObject);
        if (videoMaterial != null) {
            this.videoMaterial = new AdMarginInfo(videoMaterial);
        }
        JSONObject iconMaterial = JsonParserUtil.getObject(StringDecoder2.decode(new byte[]{}, 137), jsonObject);
        if (iconMaterial != null) {
            this.iconMaterial = new AdMarginInfo(iconMaterial);
        }
        JSONObject displayConfig = JsonParserUtil.getObject(StringDecoder2.decode(new byte[]{}, 77), jsonObject);
        if (displayConfig != null) {
            this.displayConfig = new AdDisplayConfig(displayConfig);
        }
        // Read without an explicit fallback argument, unlike type.
        priority = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 33), jsonObject);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoMaterial(AdMarginInfo videoMaterial) {
        this.videoMaterial = videoMaterial;
    }

    public AdMarginInfo getImageMaterial() {
        return imageMaterial;
    }

    public AdMarginInfo getVideoMaterial() {
        return videoMaterial;
    }

    public int getPriority() {
        return priority;
    }

    public AdMarginInfo getIconMaterial() {
        return iconMaterial;
    }

    public AdDisplayConfig getDisplayConfig() {
        return displayConfig;
    }

    public void setDisplayConfig(AdDisplayConfig config) {
        this.displayConfig = config;
    }

    public static boolean isIconType(int type) {
        return type == 1 || type == 2;
    }

    /**
     * Type 4 passes both isCardType and isBannerType, so these checks can overlap and are not
     * exclusive categories.
     */
    public static boolean isCardType(int type) {
        return type == 3 || type == 4;
    }

    public static boolean isBannerType(int type) {
        return type == 0 || type == 4;
    }

    /**
     * Type 5 is the only native type, and isValid treats it like type 3.
     */
    public static boolean isNativeType(int type) {
        return type == 5;
    }

    public boolean isNativeType() {
        return isNativeType(type);
    }

    public boolean isCardType() {
        return isCardType(type);
    }

    public boolean isBannerType() {
        return isBannerType(type);
    }

    public boolean isIconType() {
        return isIconType(type);
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * 是否是有效的物料
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        // Types 0 and 4 need image and video materials with valid margins. Types 1 and 2 need a
        // valid image plus any non-null icon, whose margins are not checked. Types 3, 5 and 6 need
        // only a valid image. Any other type, including the default -1, falls through to false.
        switch (type) {
            case 0:
            case 4:
                return imageMaterial != null && imageMaterial.hasValidMargins() && videoMaterial != null &&
                        videoMaterial.hasValidMargins();

            case 1:
            case 2:
                return imageMaterial != null && imageMaterial.hasValidMargins() && iconMaterial != null;

            case 3:
            case 5:
                return imageMaterial != null && imageMaterial.hasValidMargins();

            case 6:
                return imageMaterial != null && imageMaterial.hasValidMargins();
        }
        return false;
    }

    /**
     * Type 6 is one of the types isValid accepts with only an image material.
     */
    public boolean isTemplateType() {
        return type == 6;
    }
}
