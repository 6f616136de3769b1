/*
 * Holds timing and sizing numbers for showing an ad, either as built-in defaults or read from a
 * JSON object, and returns height and margin multiplied by a scale that is set separately. The
 * JSON constructor does not read the scale, so it stays 0 and the scaled getters return the plain
 * ratios until setScale is called.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.Serializable;

import org.json.JSONObject;

public class AdDisplayConfig implements Serializable {
    private long durationMs = 500;
    private long delayMs = 100;
    private float widthRatio = 15;
    private float heightRatio = 10;
    private float marginRatio = 10;
    /**
     * Defaults to 0, which the scaled getters treat as unset, and neither constructor changes it.
     */
    private float scale = 0f;

    public AdDisplayConfig() {

    }

    public AdDisplayConfig(JSONObject jsonObject) {
        // Each key comes from StringDecoder or StringDecoder2, and the third argument repeats the
        // field default, so JSON values replace the defaults key by key.
        durationMs = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 227), jsonObject, 500);
        delayMs = JsonParserUtil.getLong(StringDecoder2.decode(new byte[]{}, 113), jsonObject, 100);
        widthRatio = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 117), jsonObject, 15);
        heightRatio = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 50), jsonObject, 10);
        marginRatio = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 4), jsonObject, 10);
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    // A scale below 0.01 counts as unset.
    public float getScaledHeight() {
        // Negative scales also take this branch. For example, heightRatio 10 with scale 1.5 gives
        // 15, while scale 0.005 gives 10.
        if (scale < 0.01) {
            return heightRatio;
        } else {
            return heightRatio * scale;
        }
    }

    // A scale below 0.01 counts as unset.
    public float getScaledMargin() {
        // The same rule as the height: marginRatio 10 with scale 0.5 gives 5, and scale 0 gives
        // 10.
        if (scale < 0.01) {
            return marginRatio;
        } else {
            return marginRatio * scale;
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getMarginRatio() {
        return marginRatio;
    }

    public void setMarginRatio(float marginRatio) {
        this.marginRatio = marginRatio;
    }
}
