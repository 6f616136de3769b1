package app.ads.scheduling;

import app.config.model.AdConfig;

/** The timed-ad rules in force: the remote ad config that FeatureGate reads. */
public final class AdManager {
    public static final String logTag = "FeatureGate";
    /** Set by AdScheduler.initConfig; null until a config was read. */
    public static AdConfig config;

    private AdManager() {
    }
}
