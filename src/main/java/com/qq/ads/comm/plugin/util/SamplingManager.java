/*
 * Decides per developer id whether this install falls in a sampled bucket, then writes a version
 * tag to SharedPreferences or removes a stored entry. The percentage and the version tag are read
 * once at class load through GDTADManager, so later changes to them are not seen. The entry point
 * is a lazily created singleton.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class SamplingManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SamplingManager sampleCache = null;
    private static final String sdkVersionTag = SDKStatus.getSDKVersion()
            + StringDecoder.decode(new byte[]{}, 172)
            + GDTADManager.getInstance().getPM().getPluginVersion();

    /**
     * Percentage of ids to sample; it defaults to 0, which sends every call to the clear branch.
     */
    private static int samplePercent
            = GDTADManager.getInstance().getSM().getInteger(StringDecoder.decode(new byte[]{}, 247), 0);
    private SamplingManager(){

    }
    private void clearSampleCache() {
        SharedPreferences sp = GDTADManager.getInstance().getAppContext().getApplicationContext()
                .getSharedPreferences(StringDecoder2.decode(new byte[]{}, 47), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(StringDecoder.decode(new byte[]{}, 79));
        editor.apply();
    }

    public static SamplingManager getInstance() {
        if (sampleCache == null) {
            synchronized (SamplingManager.class) {
                if (sampleCache == null) {
                    sampleCache = new SamplingManager();
                }
            }
        }
        return sampleCache;
    }

    private void saveSampleVersion() {
        SharedPreferences sp = GDTADManager.getInstance().getAppContext().getApplicationContext()
                .getSharedPreferences(StringDecoder2.decode(new byte[]{}, 139), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(StringDecoder.decode(new byte[]{}, 247), sdkVersionTag);
        editor.apply();
    }

    public void applySample(String developerId) {
        try {
            // hashCode % 100 lies in -99..99, and abs maps it to 0..99. With a percent of 30, ids
            // whose bucket is 0 to 29 are sampled. A null or empty id always clears.
            if (!TextUtils.isEmpty(developerId) && Math.abs(developerId.hashCode() % 100) < samplePercent) {
                saveSampleVersion();
            } else {
                clearSampleCache();
            }
        } catch (Exception e) {
            // Exceptions from preference access are logged rather than passed on to the caller.
            Logger.logFormat(StringDecoder2.decode(new byte[]{}, 87) + e.getMessage());
        }
    }
}
