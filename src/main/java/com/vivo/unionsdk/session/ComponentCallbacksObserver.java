package com.vivo.unionsdk.session;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

// Redraws the assist view when the screen configuration changes.
public class ComponentCallbacksObserver implements ComponentCallbacks {
    private final SdkManager manager;

    public ComponentCallbacksObserver(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        manager.refreshAssistView();
    }

    @Override
    public void onLowMemory() {
    }
}
