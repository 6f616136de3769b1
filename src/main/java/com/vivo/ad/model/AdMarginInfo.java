/*
 * Stores four margins and a scale factor, either parsed from JSON or filled through setters after
 * the no-argument constructor. Callers set the scale with setScale and then read margins through
 * the getScaled methods, which multiply by the scale only when it is above about 0.01. A margin of
 * -1 marks a value that was not given, and hasValidMargins reports whether all four margins are
 * non-negative.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.strings.StringDecoder2;

import java.io.Serializable;

import org.json.JSONObject;

public class AdMarginInfo implements Serializable {
    /**
     * -1 is the not-set marker that hasValidMargins rejects, and scale starts at 0, which the
     * getScaled methods treat as unscaled.
     */
    private float leftMargin = -1;
    private float topMargin = -1;
    private float rightMargin = -1;
    private float bottomMargin = -1;
    private float scale = 0;

    public AdMarginInfo(JSONObject jsonObject) {
        // The last argument, -1, matches the not-set marker used by the field initializers.
        leftMargin = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 55), jsonObject, -1);
        topMargin = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 182), jsonObject, -1);
        rightMargin = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 145), jsonObject, -1);
        bottomMargin = JsonParserUtil.getFloat(StringDecoder2.decode(new byte[]{}, 10), jsonObject, -1);
    }

    /**
     * Leaves every margin at -1 and scale at 0 until the setters run.
     */
    public AdMarginInfo() {

    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    // A scale close to zero means no scaling was set; the raw margin is returned then.
    public float getScaledLeftMargin() {
        if (scale <= 0.01) return leftMargin;
        return leftMargin * scale;
    }

    public float getScaledTopMargin() {
        if (scale <= 0.01) return topMargin;
        return topMargin * scale;
    }

    public float getScaledRightMargin() {
        if (scale <= 0.01) return rightMargin;
        return rightMargin * scale;
    }

    public float getScaledBottomMargin() {
        if (scale < 0.01) return bottomMargin;
        return bottomMargin * scale;
    }

    public void setLeftMargin(float leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setTopMargin(float topMargin) {
        this.topMargin = topMargin;
    }

    public void setRightMargin(float rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setBottomMargin(float bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public boolean hasValidMargins() {
        // Example: margins 0, 8, 8, 8 pass because 0 is not below zero, while a single -1 makes
        // the result false.
        return !(leftMargin < 0) && !(topMargin < 0) && !(bottomMargin < 0) && !(rightMargin < 0);
    }

    public float getRightMargin() {
        return rightMargin;
    }

    public float getBottomMargin() {
        return bottomMargin;
    }
}
