package common.sdk;

import android.app.Application;

import com.launch.delegate.AppDelegate;
import com.welnofen.ProviderRegistry;

import java.util.List;

import app.core.AppInitializer;

import app.ad.info.PayStorage;
import app.ad.service.AdShowListener;
import app.ads.core.base.service.api.AdClickListener;
import app.analytics.base.common.service.api.QuotaService;
import app.sdk.base.common.service.event.AdEvent;
import app.sdk.core.base.manager.service.AdCallback;
import app.service.tracking.EventReporter;

/** Starts the registered SDK services and start-up delegates once the application is created. */
public final class SdkInitializer {
    private static final SdkInitializer instance = new SdkInitializer();

    public static SdkInitializer getInstance() {
        return instance;
    }

    public void init(Application app) {
        List<AppDelegate> delegates = ProviderRegistry.get(AppDelegate.class);
        delegates.sort((first, second) -> Integer.compare(second.getPriority(), first.getPriority()));
        for (AppDelegate delegate : delegates) {
            AppInitializer.start(delegate.getClass().getName(), () -> delegate.onApplicationCreate(app));
        }
        for (AdEvent service : ProviderRegistry.get(AdEvent.class)) {
            AppInitializer.start(service.getClass().getName(), () -> {
                service.init(app);
                service.applicationOnCreate(app);
            });
        }
        for (AdCallback service : ProviderRegistry.get(AdCallback.class)) {
            AppInitializer.start(service.getClass().getName(), () -> {
                service.init(app);
                service.onApplicationCreate(app);
                service.onSdkInit();
            });
        }
        for (EventReporter service : ProviderRegistry.get(EventReporter.class)) {
            AppInitializer.start(service.getClass().getName(), () -> {
                service.initSdk();
                service.init(app);
                service.onApplicationCreate(app);
            });
        }
        for (PayStorage service : ProviderRegistry.get(PayStorage.class)) {
            AppInitializer.start(service.getClass().getName(), () -> service.init(app));
        }
        for (AdShowListener service : ProviderRegistry.get(AdShowListener.class)) {
            AppInitializer.start(service.getClass().getName(), () -> service.start());
        }
        for (AdClickListener service : ProviderRegistry.get(AdClickListener.class)) {
            AppInitializer.start(service.getClass().getName(), () -> service.init());
        }
        for (QuotaService service : ProviderRegistry.get(QuotaService.class)) {
            AppInitializer.start(service.getClass().getName(), () -> {
                try {
                    service.init(app);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
    }
}
