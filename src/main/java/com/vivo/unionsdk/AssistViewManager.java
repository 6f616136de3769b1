package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.utils.Logger;

// State of the floating assist view that the service app draws over the game.
public class AssistViewManager {
    private final Context context;
    private final int appType;
    private boolean started;
    private boolean pendingShow;

    public AssistViewManager(Context context, int appType) {
        this.context = context;
        this.appType = appType;
    }

    public void start() {
        started = true;
        if (pendingShow) {
            show();
        }
    }

    public void show() {
        if (!started) {
            pendingShow = true;
            return;
        }
        pendingShow = false;
        Logger.d("AssistViewManager", "show, appType " + appType);
    }

    public void hide() {
        pendingShow = false;
    }

    public boolean hasPendingShow() {
        return pendingShow;
    }
}
