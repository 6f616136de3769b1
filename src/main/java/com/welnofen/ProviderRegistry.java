/*
 * Builds a static map from service type to a SparseArray of implementation instances once, when
 * the class loads, with each instance stored at key 0. The static block creates the AdEvent
 * instance directly and creates the rest by class name through register, which skips any class
 * that cannot be loaded or instantiated. get copies a type's instances into a list, and
 * getProviders returns the same live map through the PayDialog interface.
 */
package com.welnofen;

import android.util.Log;
import android.util.SparseArray;

import app.ad.info.PayStorage;
import app.ad.service.AdShowListener;
import app.ads.core.base.service.api.AdClickListener;
import app.analytics.base.common.service.api.QuotaService;
import app.base.core.common.service.provider.Logger;
import app.lifecycle.LifecycleServiceImpl;
import app.sdk.core.base.manager.service.AdCallback;
import app.service.tracking.EventReporter;
import com.launch.delegate.AppDelegate;
import app.sdk.base.common.service.event.AdEvent;
import app.sdk.base.common.service.PayDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProviderRegistry implements PayDialog {
    /**
     * Public and mutable, so any code can add or replace entries after the static block has run.
     */
    public static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> iterators = new SparseArray<>();
        providers.put(AdEvent.class, iterators);
        iterators.put(0, new LifecycleServiceImpl());
        // Each successful register replaces any earlier entry for the same type, so a type
        // registered twice keeps only its last instance.
        register(AdCallback.class, "app.lifecycle2.SdkLifecycleImpl");
        register(EventReporter.class, "app.tracking.core.AnalyticsServiceImpl");
        register(Logger.class, "app.vivo.bridge.VivoLoginServiceImpl");
        register(AdShowListener.class, "app.config.remote.SdkLauncher");
        register(PayStorage.class, "app.callback.LifecycleBridge");
        register(AdClickListener.class, "app.ads.scheduling.ConfigServiceImpl");
        register(QuotaService.class, "analytics.report.sync.PayDialog");
        register(AppDelegate.class, "com.media.cut.AppStartup");
    }

    /** Registers the @ServiceImpl class of that name under its service type; one that isn't in the build is left out. */
    private static void register(Class type, String className) {
        try {
            SparseArray<Object> services = new SparseArray<>();
            // A missing class or an absent or inaccessible no-argument constructor ends up in the
            // catch below, and the type is then left unregistered.
            services.put(0, Class.forName(className).newInstance());
            providers.put(type, services);
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w("ProviderRegistry", "service not in the build: " + className);
        }
    }

    /** The services registered under a type, in order. */
    public static <T> List<T> get(Class<T> type) {
        List<T> list = new ArrayList<>();
        SparseArray<Object> services = providers.get(type);
        // A type with no entry gives an empty list rather than null; type.cast throws
        // ClassCastException if a stored instance is not of the requested type.
        for (int i = 0; services != null && i < services.size(); i++) {
            list.add(type.cast(services.valueAt(i)));
        }
        return list;
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getProviders() {
        return providers;
    }
}
