package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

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

    public static void attach(Application app, Context base) {
        MmkvStore.init(base);
        ActivityHolder.getAppContextHolder().applicationAttachBaseContext(app, base);
        PayManager.getInstance().applicationAttachBaseContext(app, base);
        EventAgent.getInstance().applicationAttachBaseContext(app, base);
        for (AppDelegate delegate : ProviderRegistry.get(AppDelegate.class)) {
            delegate.onAttachBaseContext(app, base);
        }
        for (AdEvent service : ProviderRegistry.get(AdEvent.class)) {
            service.applicationAttachBaseContext(app, base);
        }
        for (AdCallback service : ProviderRegistry.get(AdCallback.class)) {
            service.onApplicationAttachBaseContext(app, base);
        }
        for (EventReporter service : ProviderRegistry.get(EventReporter.class)) {
            service.onAttachBaseContext(app, base);
        }
    }

    public static void init(Application app) {
        ActivityHolder.getAppContextHolder().applicationOnCreate(app);
        PayManager.getInstance().applicationOnCreate(app);
        EventAgent.getInstance().applicationOnCreate(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                ActivityHolder.getAppContextHolder().activityOnCreate(activity);
                for (AdEvent service : ProviderRegistry.get(AdEvent.class)) {
                    service.activityOnCreate(activity);
                }
                for (AdCallback service : ProviderRegistry.get(AdCallback.class)) {
                    service.onActivityCreate(activity);
                }
                for (EventReporter service : ProviderRegistry.get(EventReporter.class)) {
                    service.onActivityCreate(activity);
                }
                for (PayStorage service : ProviderRegistry.get(PayStorage.class)) {
                    service.createActivity(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityHolder.getAppContextHolder().activityOnResume(activity);
                for (AdEvent service : ProviderRegistry.get(AdEvent.class)) {
                    service.activityOnResume(activity);
                }
                for (AdCallback service : ProviderRegistry.get(AdCallback.class)) {
                    service.onActivityResume(activity);
                }
                for (EventReporter service : ProviderRegistry.get(EventReporter.class)) {
                    service.onActivityResume(activity);
                }
                for (PayStorage service : ProviderRegistry.get(PayStorage.class)) {
                    service.resumeActivity(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ActivityHolder.getAppContextHolder().activityOnPause(activity);
                for (AdEvent service : ProviderRegistry.get(AdEvent.class)) {
                    service.activityOnPause(activity);
                }
                for (AdCallback service : ProviderRegistry.get(AdCallback.class)) {
                    service.onActivityPause(activity);
                }
                for (EventReporter service : ProviderRegistry.get(EventReporter.class)) {
                    service.onActivityPause(activity);
                }
                for (PayStorage service : ProviderRegistry.get(PayStorage.class)) {
                    service.pauseActivity(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (AdCallback service : ProviderRegistry.get(AdCallback.class)) {
                    service.onActivityDestroy(activity);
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
