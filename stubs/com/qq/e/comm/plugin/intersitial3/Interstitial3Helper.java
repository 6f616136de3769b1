// Stand-in for the GDT plug-in's Interstitial3Helper (module not part of this project): the third interstitial
// style is off for every placement.
package com.qq.e.comm.plugin.intersitial3;

public class Interstitial3Helper {
    public static boolean isEnabled(String placement) {
        return false;
    }
}
