package app.ads.core.base.service.api;

/** The service that decides when a timed ad may be triggered, and counts and reports the triggers. */
public interface AdClickListener {
    void init();

    boolean isEnabled();

    boolean isFeatureEnabled(String eventName);

    boolean checkPolicy(boolean target, String event, String featureKey);

    void recordEvent(int action, String event);

    void recordEventWithParam(int action, String event, String param);
}
