// Stand-in for the GDT plug-in's SplashAdChecker (module not part of this project): supported for splash requests.
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.ad.AdType;

public class SplashAdChecker {
    public static boolean isSupported(AdRequestInfo info) {
        return info != null && info.getAdType() == AdType.SPLASH.getValue();
    }
}
