package app.ad.manager;

import app.ad.info.AdProvider;

/** The ad network that the bridge's AdManager uses; none until one is set. */
public final class AdSdk {
    public static AdProvider provider;

    private AdSdk() {
    }
}
