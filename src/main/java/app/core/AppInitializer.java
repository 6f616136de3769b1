package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.launch.delegate.AppDelegate;
import com.welnofen.ProviderRegistry;

import analytics.entry.EventAgent;
import app.ad.info.PayStorage;
import app.dialog.PayManager;
import app.sdk.base.common.service.event.AdEvent;
import app.sdk.core.base.manager.service.AdCallback;
import app.service.tracking.EventReporter;
import app.util.MmkvStore;

/** Hands the application's start to the app's modules, and its activities' lifecycle to them after. */
public final class AppInitializer {
    private AppInitializer() {
    }

    /** Runs one module's part of the start; a module that stops (on a hidden value, say) is logged and the others go on. */
    public static void start(String module, Runnable part) {
        try {
            part.run();
        } catch (RuntimeException | LinkageError e) {
            Log.w("AppInitializer", module + " stopped: " + e);
        }
    }

    public static void attach(Application app, Context base) {
        MmkvStore.init(base);
        start("ActivityHolder", () -> ActivityHolder.getAppContextHolder().applicationAttachBaseContext(app, base));
        start("PayManager", () -> PayManager.getInstance().applicationAttachBaseContext(app, base));
        start("EventAgent", () -> EventAgent.getInstance().applicationAttachBaseContext(app, base));
        for (AppDelegate delegate : ProviderRegistry.get(AppDelegate.class)) {
            start(delegate.getClass().getName(), () -> delegate.onAttachBaseContext(app, base));
        }
        for (AdEvent service : ProviderRegistry.get(AdEvent.class)) {
            start(service.getClass().getName(), () -> service.applicationAttachBaseContext(app, base));
        }
        for (AdCallback service : ProviderRegistry.get(AdCallback.class)) {
            start(service.getClass().getName(), () -> service.onApplicationAttachBaseContext(app, base));
        }
        for (EventReporter service : ProviderRegistry.get(EventReporter.class)) {
            start(service.getClass().getName(), () -> service.onAttachBaseContext(app, base));
        }
    }

    public static void init(Application app) {
        start("ActivityHolder", () -> ActivityHolder.getAppContextHolder().applicationOnCreate(app));
        start("ActivityHolder", () -> ActivityHolder.getAppContextHolder().init());
        start("PayManager", () -> PayManager.getInstance().applicationOnCreate(app));
        start("EventAgent", () -> EventAgent.getInstance().applicationOnCreate(app));
        start("EventAgent", () -> EventAgent.getInstance().init());
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                start("ActivityHolder", () -> ActivityHolder.getAppContextHolder().activityOnCreate(activity));
                for (AdEvent service : ProviderRegistry.get(AdEvent.class)) {
                    start(service.getClass().getName(), () -> service.activityOnCreate(activity));
                }
                for (AdCallback service : ProviderRegistry.get(AdCallback.class)) {
                    start(service.getClass().getName(), () -> service.onActivityCreate(activity));
                }
                for (EventReporter service : ProviderRegistry.get(EventReporter.class)) {
                    start(service.getClass().getName(), () -> service.onActivityCreate(activity));
                }
                for (PayStorage service : ProviderRegistry.get(PayStorage.class)) {
                    start(service.getClass().getName(), () -> service.createActivity(activity));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                start("ActivityHolder", () -> ActivityHolder.getAppContextHolder().activityOnResume(activity));
                for (AdEvent service : ProviderRegistry.get(AdEvent.class)) {
                    start(service.getClass().getName(), () -> service.activityOnResume(activity));
                }
                for (AdCallback service : ProviderRegistry.get(AdCallback.class)) {
                    start(service.getClass().getName(), () -> service.onActivityResume(activity));
                }
                for (EventReporter service : ProviderRegistry.get(EventReporter.class)) {
                    start(service.getClass().getName(), () -> service.onActivityResume(activity));
                }
                for (PayStorage service : ProviderRegistry.get(PayStorage.class)) {
                    start(service.getClass().getName(), () -> service.resumeActivity(activity));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                start("ActivityHolder", () -> ActivityHolder.getAppContextHolder().activityOnPause(activity));
                for (AdEvent service : ProviderRegistry.get(AdEvent.class)) {
                    start(service.getClass().getName(), () -> service.activityOnPause(activity));
                }
                for (AdCallback service : ProviderRegistry.get(AdCallback.class)) {
                    start(service.getClass().getName(), () -> service.onActivityPause(activity));
                }
                for (EventReporter service : ProviderRegistry.get(EventReporter.class)) {
                    start(service.getClass().getName(), () -> service.onActivityPause(activity));
                }
                for (PayStorage service : ProviderRegistry.get(PayStorage.class)) {
                    start(service.getClass().getName(), () -> service.pauseActivity(activity));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (AdCallback service : ProviderRegistry.get(AdCallback.class)) {
                    start(service.getClass().getName(), () -> service.onActivityDestroy(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }
}
