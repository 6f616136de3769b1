// Stand-in for ByteDance's HumeSDK, which reads the channel written into the installed APK: here the APK's zip
// comment stands for that block; an APK without one has no channel ("").
package com.bytedance.applog.convert.hume.readapk;

import android.content.Context;

import java.util.zip.ZipFile;

public final class HumeSDK {
    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
