/*
 * Reads integer settings from GDTADManager's getSM() that gate tracking, reporting and logging,
 * and sends an ad tracking request through HttpUtil when tracking is enabled.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;

import app.strings.PrimaryStringDecoder;
import app.strings.SecondaryStringDecoder;

/**
 * 用于处理广告追踪功能的工具类
 */
public class TrackingHelper {
    
    public static boolean isTrackingDisabled() {
        // Each is*Disabled check defaults to 0 when its setting is unset, so it reports disabled
        // unless the setting is non-zero.
        return GDTADManager.getInstance().getSM().getInteger(
                SecondaryStringDecoder.decode(new byte[]{}, 18), 
                0) == 0;
    }
    
    public static boolean isReportingDisabled() {
        return GDTADManager.getInstance().getSM().getInteger(
                PrimaryStringDecoder.decode(new byte[]{}, 82), 
                0) == 0;
    }
    
    public static boolean isLoggingDisabled() {
        return GDTADManager.getInstance().getSM().getInteger(
                PrimaryStringDecoder.decode(new byte[]{}, 136), 
                0) == 0;
    }
    
    public static void trackAdEvent(String eventData) {
        // Unlike the checks above, this gate defaults to 1, so tracking runs unless the setting is
        // 0, and empty eventData is skipped. The key isReportingDisabled reads as an integer is
        // read here as a string and passed with the app context to a().b(...). HttpUtil.get is
        // then called with the result of a(eventData).
        if (GDTADManager.getInstance().getSM().getInteger(
                PrimaryStringDecoder.decode(new byte[]{}, 100), 
                1) != 0 && !TextUtils.isEmpty(eventData)) {
            
            com.tencent.ams.a.a.a.a.a().b(
                    GDTADManager.getInstance().getAppContext(), 
                    GDTADManager.getInstance().getSM().getString(
                            PrimaryStringDecoder.decode(new byte[]{}, 82)));
            
            HttpUtil.get(com.tencent.ams.a.a.a.a.a().a(eventData));
        }
    }
}
