/*
 * Keeps a process-wide cache of server-provided settings and decides when to refresh it. The
 * singleton must get init before any other call, because prefs, handler and the listener list are
 * only created there. loadCached registers a listener and then acts in one of two ways. If the
 * cache is still fresh or the package is listed in a stored tag value, it only posts a
 * CacheLoadTask on the main thread. Otherwise it starts a network fetch via loadData, whose
 * CacheLoadCallback saves the result, records the time and posts the task.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.session.CookieSync;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.utils.DeviceIdUtils;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class CacheManager {
    private CachePrefs prefs;
    private Context context;
    private Handler handler;
    private List callbacks;
    private boolean loading;
    private static long msPerMinute = 60000L;
    /**
     * Fallback interval when no value is stored: 60 minutes, which is 3,600,000 ms after the
     * conversion in loadCached.
     */
    private static long defaultMinutes = 60L;

    public static class InstanceHolder {
        private static final CacheManager instance = new CacheManager(null);

        public static CacheManager getInstance() {
            return instance;
        }
    }

    /**
     * Posting to the main-looper handler makes the task run on the UI thread whichever thread
     * calls this, including the network callback.
     */
    private void scheduleLoad() {
        handler.post(new CacheLoadTask(this));
    }

    public static void triggerLoad(CacheManager cacheManager) {
        cacheManager.scheduleLoad();
    }

    public static CachePrefs getPrefs(CacheManager cacheManager) {
        return cacheManager.prefs;
    }

    public static Context getContext(CacheManager cacheManager) {
        return cacheManager.context;
    }

    private CacheManager() {
    }

    public CacheManager(CacheLoadTask task) {
        this();
    }

    public static CacheManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static List getCallbacks(CacheManager cacheManager) {
        return cacheManager.callbacks;
    }

    private void loadData(String packageName) {
        loading = true;
        Context context = this.context;
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{},   91), StringDecoder.decode(new byte[]{},   7));
        params.put(StringDecoder2.decode(new byte[]{},   0), packageName);
        params.put(StringDecoder.decode(new byte[]{},   254), StringDecoder2.decode(new byte[]{},   246));
       // On Android 10 and later, three stored values are read from a fresh CachePrefs and
       // forwarded, each defaulting to an empty string when absent.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CachePrefs prefs = new CachePrefs(context);
            String key = StringDecoder2.decode(new byte[]{},   183);
            String defaultValue = "";
            String value = prefs.get(key, defaultValue);
            params.put(StringDecoder2.decode(new byte[]{},   89), value);
            key = StringDecoder2.decode(new byte[]{},   236);
            value = prefs.get(key, defaultValue);
            params.put(StringDecoder2.decode(new byte[]{},   190), value);
            key = StringDecoder2.decode(new byte[]{},   176);
            value = prefs.get(key, defaultValue);
            params.put(StringDecoder.decode(new byte[]{},   41), value);
        }
        // The device id is added only when this boolean in the default shared preferences is set;
        // otherwise the request carries no such entry.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder.decode(new byte[]{},   235), false)) {
            String deviceId = DeviceIdUtils.getDeviceId(context);
            deviceId = AppConfig.encode(deviceId);
            params.put(StringDecoder2.decode(new byte[]{},   200), deviceId);
        }
        String sid = CookieSync.getInstance(context).getDeviceId();
        params.put(StringDecoder2.decode(new byte[]{},   146), sid);
        HttpRequester.request(AppConfig.dataUrl, params, new CacheLoadCallback(this), new CacheDataParser(context));
    }

    public static boolean setLoading(CacheManager cacheManager, boolean value) {
        cacheManager.loading = value;
        return value;
    }

    public String getPref(String key, String defaultValue) {
        return prefs.get(key, defaultValue);
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = new CachePrefs(this.context);
        callbacks = new Vector();
        handler = new Handler(Looper.getMainLooper());
    }

    public void loadCached(String packageName, LoadListener loadListener) {
        String message = StringDecoder2.decode(new byte[]{},   28) + packageName;
        Logger.d(StringDecoder.decode(new byte[]{},   157), message);
        if (loadListener != null) {
            callbacks.add(loadListener);
        }
        String tags = prefs.get(StringDecoder.decode(new byte[]{},   144), "");
        boolean hasTag = true;
        // The check is a substring test on the stored string. An empty stored value never matches,
        // and a package name that is part of a longer listed name does match.
        if (TextUtils.isEmpty(packageName) || !tags.contains(packageName)) {
            hasTag = false;
        } else {
            Logger.d(StringDecoder.decode(new byte[]{},   184), StringDecoder.decode(new byte[]{},   66));
        }
        long times = ConfigStore.getInstance(context).getLoadTime();
        boolean cacheValid = false;
        try {
            // The refresh interval is stored in minutes
            long intervalMs = Integer.parseInt(prefs.get(StringDecoder2.decode(new byte[]{},   64), String.valueOf(defaultMinutes)));
            intervalMs *= msPerMinute;
            String tag = StringDecoder2.decode(new byte[]{},   139);
            String text = StringDecoder2.decode(new byte[]{},   139) + intervalMs;
            Logger.d(tag, text);
            tag = StringDecoder.decode(new byte[]{},   90);
            text = StringDecoder2.decode(new byte[]{},   54) + times;
            Logger.d(tag, text);
            tag = StringDecoder2.decode(new byte[]{},   90);
            text = StringDecoder2.decode(new byte[]{},   205) + System.currentTimeMillis();
            Logger.d(tag, text);
            // Example: for data loaded at 1,000,000 ms with a 60-minute interval, the cache counts
            // as fresh while the current time is below 4,600,000.
            if (intervalMs + times > System.currentTimeMillis()) {
                cacheValid = true;
            }
        } catch (Exception e) {
            String error = StringDecoder.decode(new byte[]{},   43) + e;
            Logger.e(StringDecoder.decode(new byte[]{},   34), error);
        }

        if (hasTag || cacheValid) {
            scheduleLoad();
        } else {
            // A non-zero load time means data was saved before, so a CacheLoadTask is posted at
            // once over that data while loadData fetches new values. On first use, the task is
            // posted only by CacheLoadCallback after the fetch ends.
            if (times != 0) {
                scheduleLoad();
            }
            loadData(packageName);
        }

    }

    public interface LoadListener {
        void onLoaded();
    }
}
