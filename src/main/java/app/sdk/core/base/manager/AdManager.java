package app.sdk.core.base.manager;

import app.sdk.core.base.manager.service.EventReporter;

/** Holds the reporter that ad report events go to; none until one is set. */
public final class AdManager {
    public static EventReporter eventReporter;

    private AdManager() {
    }
}
