package com.vivo.ad.model;

import java.io.Serializable;

/**
 * One rule of an ad's style config: its value (default 10, read as the rule type and as a duration in
 * seconds), the package it applies to and its ecpm (default 6). Built by AdConfig from the rule array.
 */
public class RuleItem implements Serializable {
    private final int type;
    private final String packageName;
    private final int ecpm;

    public RuleItem(int type, String packageName, int ecpm) {
        this.type = type;
        this.packageName = packageName;
        this.ecpm = ecpm;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return type;
    }
}
