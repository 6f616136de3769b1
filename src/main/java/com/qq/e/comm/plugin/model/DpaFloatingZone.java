package com.qq.e.comm.plugin.model;

import java.util.Arrays;

/**
 * The floating zone of a dynamic product ad, as read from the ad's JSON.
 */
public class DpaFloatingZone {
    public String c;
    public String d;
    public String[] e;
    public String f;
    public String g;
    public String h;

    @Override
    public String toString() {
        return "DpaFloatingZone{c=" + c + ", d=" + d + ", e=" + Arrays.toString(e) + ", f=" + f + ", g=" + g + ", h=" + h + "}";
    }
}
