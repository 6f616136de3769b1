/*
 * Adapts the AdClickListener interface onto the static FeatureGate, passing each query and event
 * call straight through. init must run before the others, because it initializes FeatureGate,
 * resets its daily counter and then creates and configures the AdScheduler held in the public
 * scheduler field.
 */
package app.ads.scheduling;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ads.core.base.service.api.AdClickListener;

@ServiceImpl
public class ConfigServiceImpl implements AdClickListener {
    public AdScheduler scheduler;

    @Override
    public void init() {
        FeatureGate.initialize();
        FeatureGate.resetDailyCounter();
        scheduler = new AdScheduler();
        scheduler.initConfig();
    }

    @Override
    public boolean isEnabled() {
        return FeatureGate.enabled;
    }

    @Override
    public boolean isFeatureEnabled(String eventName) {
        return FeatureGate.isTrackedSource(eventName);
    }

    @Override
    public boolean checkPolicy(boolean target, String event, String featureKey) {
        return FeatureGate.shouldTrigger(target, event, featureKey);
    }

    @Override
    public void recordEvent(int action, String event) {
        FeatureGate.reportEvent(action, event);
    }

    @Override
    public void recordEventWithParam(int action, String event, String param) {
        // Events that carry a parameter go to FeatureGate's delayed-scheduling call instead of
        // reportEvent.
        FeatureGate.scheduleDelayedEvent(action, event, param);
    }
}
