package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.vivo.ad.model.ScreenInfo;

public class ScreenManager {
    private static final ScreenManager INSTANCE = new ScreenManager();

    public static ScreenManager getInstance() {
        return INSTANCE;
    }

    public ScreenInfo getScreenInfo(Context context) {
        if (context == null) return null;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new ScreenInfo(dm.widthPixels, dm.heightPixels);
    }
}
