package com.vivo.ad.model;

import java.io.Serializable;

/** Extra text the SDK carries along with an ad; empty until something is set. */
public class ExtraInfo implements Serializable {
    private String value = "";

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
