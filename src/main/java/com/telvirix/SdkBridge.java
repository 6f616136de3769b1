/*
 * Static entry points that return the held application context, an id from az, the text of a named
 * asset, and that load a native library by name.
 */
package com.telvirix;

import android.content.Context;

import com.reyun.tracking.utils.az;

import app.util.AssetLoader;
import app.core.ActivityHolder;

public class SdkBridge {

    public static Context getContext() {
        return ActivityHolder.getAppContextHolder().getContext();
    }

    public static String getPid() {
        return az.RxAUfVfzgvpYYc();
    }

    public static String getData(String name) {
        return AssetLoader.readContent(ActivityHolder.getAppContextHolder()
                .getContext(), name);
    }

    public static void init(String libraryName) {
        // Loads the named native library through System.loadLibrary.
        System.loadLibrary(libraryName);
    }
}
