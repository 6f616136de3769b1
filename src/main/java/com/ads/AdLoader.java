package com.ads;

import ads.core.mediation.adapter.AdCore;

/** Loads the ad slots again, after the session has been reset. */
public final class AdLoader {
    private AdLoader() {
    }

    public static void loadAd() {
        AdCore core = AdCore.getInstance();
        core.readAdapterConfig();
        core.loadAdapters();
    }
}
