/*
 * Runs the one-time startup sequence for the plugin. init() first brings up CoreManager, then
 * reads the application context from GDTADManager and passes it to every later step, so
 * CoreManager has to be ready before that context is read. Most steps run inline and in order. The
 * ALLID load and the prefetch task go to background executors, and each is gated by an integer
 * read from getSM() under a decoded key; ALLID also needs privacy consent. Activity lifecycle
 * tracking is registered only when its own setting is non-zero and the context resolves to an
 * Application.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Application;
import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.core.CoreManager;
import com.qq.e.comm.plugin.deviceid.DeviceIdType;
import com.qq.e.comm.plugin.prefetch.PrefetchTaskBuilder;
import com.qq.e.comm.plugin.stats.StatsManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * 应用初始化类
 */
public class AppInitializer {

    public static void init() {
        long currTime = System.currentTimeMillis();
        CoreManager.getInstance().init();
        final Context appContext = GDTADManager.getInstance().getAppContext();
        // AAID preparation happens right after the context is obtained, before any of the
        // reporting and id reads below.
        DeviceIdType.AAID.prepare(appContext);
        registerLifecycleCallbacks(appContext);
        AppForegroundMonitor.getInstance().init(appContext);
        SystemUtil.init(appContext);
        PrivacyReporter.reportDeviceIdAgreement();
        PrivacyReporter.reportAndroidIdAgreement();

        final String sdkVersion = DeviceIdType.IMEI.getProvider().getValue(appContext);
        SamplingManager.getInstance().applySample(sdkVersion);
        ClassLoadChecker.getInstance().resetState();
        StatsManager.getInstance().start();
        AdLoadUtil.reportTargetSdkCheck(appContext);
        InstallTimeReporter.loadInstallTimes(appContext);
        initAllIdAsync(appContext);
        noop();
        initPlugins(appContext);
        com.qq.e.comm.plugin.events.EventManager.getInstance().initialize();
        com.qq.e.comm.plugin.modules.ModuleRegistry.register();
        CrashHandler.scheduleCrashReport();

        com.qq.e.comm.plugin.web.cache.WebCacheManager.init(appContext);
        com.qq.e.comm.plugin.kernel.KernelLoader.load();
        ApkManager.getInstance().init();
        // Prefetch runs only when the value is exactly 1. Because 0 is passed as the default,
        // prefetch stays off unless the setting is present and set to 1.
        boolean isPlugInAvailable = GDTADManager.getInstance().getSM()
            .getInteger(StringDecoder2.decode(new byte[]{}, 140), 0) == 1;
        if (isPlugInAvailable) {
            TaskRunner.execute(new Runnable() {
                public void run() {
                    try {
                        // Any Throwable from building or running the prefetch is caught inside
                        // run(), so a failure never propagates out of the task handed to
                        // TaskRunner.
                        new PrefetchTaskBuilder(appContext).build().execute();
                    } catch (Throwable th) {
                    }
                }
            });
        }
    }

    private static void initPlugins(Context context) {
        // Only the main process trims the cache; every other process skips it.
        if (ProcessUtil.isMainProcess(context)) {
            new CacheCleaner().trimAsync();
        }
    }

    private static void noop() {
    }

    /**
     * 尝试异步获取ALLID
     */
    private static void initAllIdAsync(final Context context) {
        // Both conditions must hold: privacy consent, and a setting equal to 1. The default here
        // is 1, so unlike prefetch, the load runs when the key is unset.
        if (GlobalSetting.isAgreePrivacyStrategy() && GDTADManager.getInstance().getSM().getInteger(StringDecoder.decode(new byte[]{}, 105), 1) == 1) {
            ThreadPools.cachedPoolRef.submit(new Runnable() {

                @Override
                public void run() {
                    // The final context parameter is captured so the pooled thread works with the
                    // same context that init() obtained.
                    DeviceIdType.ALLID.getProvider().load(context, false);
                }
            });
        }
    }

    private static void registerLifecycleCallbacks(Context context) {
        // A null context skips registration entirely rather than failing.
        if (context == null) {
            return;
        }
        // Any non-zero value enables tracking, with 0 as the default, so tracking is off unless
        // configured.
        boolean lifecycleTrackingEnabled = (GDTADManager.getInstance().getSM()
            .getInteger(StringDecoder.decode(new byte[]{}, 149), 0) != 0);
        if (!lifecycleTrackingEnabled) {
            return;
        }
        // registerActivityLifecycleCallbacks exists only on Application, so the cast is guarded by
        // instanceof; any other application context is skipped silently.
        if (context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityLifecycleTracker
                .getInstance());
        }
    }

}
