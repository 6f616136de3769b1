package adsdk.core.ad.agent;

import ads.adapter.AdSource;

/** Starts one ad network's SDK; {@link #initialized} turns true once it is up. */
public abstract class InitAgent {
    public boolean initialized;

    public interface AgentListener {
        default void onInitSuccess() {
        }

        default void onInitFailed(String code, String msg) {
        }
    }

    public abstract void initialize(AdSource source, AgentListener listener);
}
