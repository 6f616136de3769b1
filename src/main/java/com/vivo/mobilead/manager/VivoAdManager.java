package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache.CacheStore;
import com.vivo.mobilead.cache2.DiskCache;
import com.vivo.mobilead.download.DownloadNotifier;
import com.vivo.mobilead.lifecycle.AppStateMonitor;
import com.vivo.mobilead.model.AdConfigModel;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.receiver.NetworkChangeReceiver;
import com.vivo.mobilead.request.ConfigLoader;
import com.vivo.mobilead.request.ModelListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.ThreadUtil;
import com.vivo.mobilead.util.VOpenLog;

/**
 * Starts the ad SDK: keeps the context and media id, opens the disk cache, the tracking
 * store and the download notifier, listens for the network coming back, answers the media,
 * then asks the server for the media's configuration in the background.
 */
public class VivoAdManager {
    public static final int ERROR_INIT_PARAMS = 402132;
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private volatile boolean initialized;
    private NetworkChangeReceiver networkReceiver;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init(Context context, VAdConfig config, final VInitCallback callback) {
        if (context == null || config == null || TextUtils.isEmpty(config.getMediaId())) {
            answer(callback, new VivoAdError(ERROR_INIT_PARAMS, "context or media id missing"));
            return;
        }
        VOpenLog.setEnableLog(config.isDebug());
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AdSdkManager.getInstance().setup(app, config.getMediaId());
        if (!initialized) {
            initialized = true;
            try {
                DiskCache.getInstance().init(app);
            } catch (Exception e) {
                CrashReporter.getInstance().report(e);
            }
            try {
                CacheStore.getInstance().init(app);
            } catch (Exception e) {
                CrashReporter.getInstance().report(e);
            }
            try {
                DownloadNotifier.getInstance().init(app);
            } catch (Exception e) {
                CrashReporter.getInstance().report(e);
            }
            if (app instanceof android.app.Application) {
                AppStateMonitor.getInstance().init((android.app.Application) app);
            }
            networkReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(networkReceiver, filter);
            }
        }
        answer(callback, null);
        TaskExecutor.submit(new ConfigLoader(config.getMediaId(), new ModelListener() {
            @Override
            public void onSuccess(AdConfigModel model) {
                LogUtil.i("VivoAdManager", "media config received");
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.w("VivoAdManager", "media config failed: " + code + " " + msg);
            }
        }));
    }

    private static void answer(final VInitCallback callback, final VivoAdError error) {
        if (callback == null) return;
        ThreadUtil.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.suceess();
                } else {
                    callback.failed(error);
                }
            }
        });
    }
}
