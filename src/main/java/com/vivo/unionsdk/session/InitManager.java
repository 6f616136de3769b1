/*
 * Drives SDK start-up and chooses which SdkCallback implementation serves the app. initSdk must
 * run on the main thread. It checks its arguments, configures ReportManager and stops early in any
 * process other than the configured one. Otherwise it initialises supporting services, resolves
 * the useAlternate flag and passes its arguments to the chosen provider. The provider is created
 * lazily from useAlternate, so its choice depends on resolvePrivacy having run first. Cookie
 * fetches store their outcome in ConfigStore through CookieCallback, and two timestamp fields back
 * the throttle checks.
 */
package com.vivo.unionsdk.session;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.SdkInitializer;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.cache.CacheManager;
import com.vivo.unionsdk.callback.LegacySdkImpl;
import com.vivo.unionsdk.callback.SdkCallback;
import com.vivo.unionsdk.callback.UnionSdkImpl;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.PreloadUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class InitManager {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static InitManager instance;
    private SdkCallback provider;
    /**
     * Set by resolvePrivacy, and read by getProvider and by ReportManager to choose its report
     * path.
     */
    private boolean useAlternate;
    /**
     * Set only when initSdk finds it is running in a process other than the configured one.
     */
    private boolean notMainProcess;
    private long lastThrottle2s = 0L;
    private long lastThrottle1s = 0L;


    private InitManager() {
    }

    public static synchronized InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    /**
     * Both branches read a stored ConfigStore flag, with the older-version branch inverting it,
     * and each picks the key for a cookie fetch. An app type of 2 then forces the flag to false.
     * The final value is whatever ConfigManager.isSupported returns for it.
     */
    private void resolvePrivacy(Context ctx, VivoConfigInfo info) {
        String key;
        if (AppUtils.isNewVersion()) {
            useAlternate = ConfigStore.getInstance(ctx).getBoolean(StringDecoder2.decode(new byte[]{}, 35));
            key = StringDecoder2.decode(new byte[]{}, 186);
        } else {
            useAlternate = !ConfigStore.getInstance(ctx).getBoolean(StringDecoder.decode(new byte[]{}, 24));
            key = StringDecoder.decode(new byte[]{}, 174);
        }
        fetchCookies(ctx, key);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 66) + AppUtils.isNewVersion() + StringDecoder.decode(new byte[]{}, 199) + useAlternate);

        if (info.getAppType() == 2) {
            useAlternate = false;
        }

        useAlternate = ConfigManager.getInstance().isSupported(useAlternate);
    }

    private void fetchCookies(Context ctx, final String key) {
        if (ctx == null) return;
        // CookieCallback writes its result into ConfigStore under key once the cached entry for
        // this package has loaded.
        CacheManager.getInstance().loadCached(ctx.getPackageName(), new CookieCallback(this, key, ctx));
    }

    public SdkCallback getProvider() {
        // Built only once, so later changes to useAlternate do not replace it; only createProvider
        // does.
        if (provider == null) {
            provider = useAlternate ? new UnionSdkImpl() : new LegacySdkImpl();
        }
        return provider;
    }

    // Returns true when called again within one second of the last accepted call.
    public boolean isThrottled1s() {
        long now = System.currentTimeMillis();
        // Rejected calls do not move the stored time, so the window runs from the last accepted
        // call. For example, if a call is accepted at 10,000 ms, a call at 10,600 is throttled and
        // one at 11,000 is accepted. If the clock has moved backwards so that now is not above the
        // stored time, the call is never throttled.
        if (now > lastThrottle1s && now - lastThrottle1s < 1000L) {
            return true;
        }
        lastThrottle1s = now;
        return false;
    }

    // Returns true when called again within two seconds of the last accepted call.
    public boolean isThrottled2s() {
        long now = System.currentTimeMillis();
        // Same rule with a 2000 ms window, and throttled calls leave the stored time unchanged.
        if (now > lastThrottle2s && now - lastThrottle2s < 2000L) {
            return true;
        }
        lastThrottle2s = now;
        return false;
    }

    public boolean isUseAlternate() {
        return useAlternate;
    }

    public SdkCallback createProvider() {
        // Replaces any existing provider with UnionSdkImpl, whatever useAlternate holds.
        provider = new UnionSdkImpl();
        return provider;
    }

    public boolean isNotMainProcess() {
        return notMainProcess;
    }

    /**
     * Only refreshes the cookie check, using a key chosen by version. ReportManager.sendReport
     * calls it after sending its report.
     */
    public void init(Context context) {
        if (context == null) {
            Logger.logError(StringDecoder2.decode(new byte[]{}, 49), StringDecoder2.decode(new byte[]{}, 247));
            return;
        }
        String key = AppUtils.isNewVersion() ? StringDecoder.decode(new byte[]{}, 226) : StringDecoder2.decode(new byte[]{}, 95);
        fetchCookies(context, key);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, 39), StringDecoder2.decode(new byte[]{}, 217) + AppUtils.isNewVersion());
    }

    public void initSdk(Context context, String appId, boolean debug, VivoConfigInfo vivoConfigInfo) {
        // Start-up must happen on the main thread; on any other thread this throws
        // IllegalArgumentException.
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 35));
        }
        if (vivoConfigInfo == null) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 255));
        }

        // Runs before the app type is normalised below, so an app type of -1 reaches ReportManager
        // as its channel, which ReportManager then keeps.
        ReportManager.getInstance().configure(vivoConfigInfo.isPassPrivacy(), vivoConfigInfo.getAppType());
        String processName = vivoConfigInfo.getProcessName();
        if (TextUtils.isEmpty(processName)) {
            processName = context.getPackageName();
        }
        // -1 is treated as unset and becomes 1 for the rest of start-up.
        if (vivoConfigInfo.getAppType() == -1) {
            vivoConfigInfo.setAppType(1);
        }
        // Any other process marks itself as not the main process and returns before the app id is
        // checked or any service starts.
        if (!processName.equals(AppUtils.getProcessName(context))) {
            Logger.logInfo(StringDecoder2.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 188) + processName + StringDecoder.decode(new byte[]{}, 169) + AppUtils.getProcessName(context));
            notMainProcess = true;
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 121));
        }
        if (context == null) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 86));
        }

        Wave.init();
        MiitHelper.initMiitLibrary();
        // A preload failure is only logged, and start-up continues.
        try {
            PreloadUtils.preload(context);
        } catch (Exception e) {
            Logger.log(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 183));
        }
        SdkInitializer.init(context);
        ChannelInfoManager.getInstance().init(context);
        // CacheManager.init comes before resolvePrivacy, whose cookie fetch goes through
        // CacheManager.
        CacheManager.getInstance().init(context);
        resolvePrivacy(context, vivoConfigInfo);
        // Unless something called getProvider earlier, this is where the provider is first built,
        // after useAlternate has been resolved.
        getProvider().init(context, appId, debug, vivoConfigInfo);
    }
}
