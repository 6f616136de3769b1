/*
 * Routes ad requests to one of seven per-format managers, chosen by the string returned from each
 * slot's getType(), and links those managers to the host activity's lifecycle. A single shared
 * instance is used: init creates the managers, registers lifecycle callbacks and sets an SDK init
 * callback. Until VivoAdInitializer reports success, loadAD and openSplash do not load anything;
 * they store slots in adParamMap and splashParam. The init callback then loads the stored splash
 * first and the queued slots after it. init must run before the dispatch and lifecycle methods,
 * because those call methods on manager fields that only init assigns.
 */
package ad.splash.vivo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.core.ActivityHolder;
import app.util.LogUtil;
import app.vivo.init.VivoAdInitializer;
import ads.adapter.AdSlot;
import ads.adapter.AdSource;
import ads.adapter.ViewHost;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdManager {

    public static String TAG = StringDecoder2.decode(new byte[]{}, 235);
    /**
     * Created lazily by getInstance and returned on every later call.
     */
    private static AdManager mInstance;
    private final int RESUME = 1;
    private BannerAdManager mVivoBannerAgent;
    private NativeAdManager mVivoNativeAgent;
    private VivoNativeAdManager mVivoNativeMAgent;
    private FloatIconAdManager mVivoIconAgent;
    private VivoSplashLoader mVivoSplashAgent;
    private VivoInterstitialManager mVivoPlaqueAgent;
    private RewardVideoAdManager mVivoVideoAgent;
    private boolean isFirstSplash = true;
    /**
     * Holds at most one splash slot waiting for SDK init; each openSplash call made before init
     * succeeds replaces it, and the init callback clears it once used.
     */
    private AdSlot splashParam;
    /**
     * Keyed by AdSlot.getKey(), so a second slot queued under the same key replaces the first and
     * only the newer one is loaded after init.
     */
    private Map<String, AdSlot> adParamMap = new HashMap<>();

    public static AdManager getInstance() {
        if (mInstance == null)
            mInstance = new AdManager();

        return mInstance;
    }

    /**
     * Passes the slot to every manager, so each one drops whatever it holds for the slot; the two
     * managers that have no clearTimeOutAd use removeAd instead.
     */
    public void clearTimeOutAd(AdSlot adSlot) {
        mVivoBannerAgent.clearTimeOutAd(adSlot);
        mVivoSplashAgent.clearTimeOutAd(adSlot);
        mVivoNativeAgent.clearTimeOutAd(adSlot);
        mVivoNativeMAgent.clearTimeOutAd(adSlot);
        mVivoIconAgent.clearTimeOutAd(adSlot);
        mVivoPlaqueAgent.removeAd(adSlot);
        mVivoVideoAgent.removeAd(adSlot);
    }

    /**
     * Only banner, interstitial, video and icon types have a close action here; any other type,
     * including the splash and native types that openAD handles, falls through and nothing
     * happens. A null type throws on hashCode.
     */
    public void closeAD(AdSlot adSlot) {
        String type = adSlot.getType();
        Log.i(StringDecoder2.decode(new byte[]{}, 54), TAG + StringDecoder2.decode(new byte[]{}, 177) + type + StringDecoder.decode(new byte[]{}, 50) + adSlot.getLabel());
        // dispatch on the type's hash, then confirm with equals
        int index;
        switch (type.hashCode()) {
            case -1396342996:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 14)) ? 0 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 156)) ? 1 : -1;
                break;
            case 3226745:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 202)) ? 4 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 133)) ? 3 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decode(new byte[]{}, 220)) ? 2 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indices 1 and 2 come from two different type strings, and both go to the same destroyAd
        // call on the interstitial manager.
        switch (index) {
            case 0:
                mVivoBannerAgent.closeBanner(adSlot);
                break;
            case 1:
            case 2:
                mVivoPlaqueAgent.destroyAd(adSlot);
                break;
            case 3:
                mVivoVideoAgent.removeAd(adSlot);
                break;
            case 4:
                mVivoIconAgent.closeIconAd(adSlot);
                break;
            default:
                break;
        }
    }

    /**
     * Always returns true. Calling it a second time would replace every manager and register a
     * second set of lifecycle callbacks.
     */
    public boolean init() {
        mVivoBannerAgent = new BannerAdManager();
        mVivoNativeAgent = new NativeAdManager();
        mVivoNativeMAgent = new VivoNativeAdManager();
        mVivoIconAgent = new FloatIconAdManager();
        mVivoSplashAgent = new VivoSplashLoader();
        mVivoPlaqueAgent = new VivoInterstitialManager();
        mVivoVideoAgent = new RewardVideoAdManager();
        // Each lifecycle event is forwarded only when it belongs to the activity ActivityHolder
        // currently tracks, so other activities in the app do not pause or resume the ads.
        ActivityHolder.getAppContextHolder().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (ActivityHolder.getAppContextHolder().getActivity() == activity) {
                    AdManager.this.onResume();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (ActivityHolder.getAppContextHolder().getActivity() == activity) {
                    AdManager.this.onPause();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (ActivityHolder.getAppContextHolder().getActivity() == activity) {
                    AdManager.this.onDestroy();
                }
            }
        });
        // Runs when SDK initialization succeeds and replays what openSplash and loadAD stored
        // while it was pending.
        VivoAdInitializer.getInstance().setInitCallback(new VivoAdInitializer.InitCallback() {
            @Override
            public void onSuccess() {
                // A splash slot whose type matches the constant goes to the splash loader with no
                // view host; any other type goes to the native manager's loadMsg. This is the same
                // split the four-argument openSplash makes once init has succeeded.
                if (splashParam != null) {
                    if (TextUtils.equals(splashParam.getType(), StringDecoder2.decode(new byte[]{}, 174))) {
                        mVivoSplashAgent.loadSplash(splashParam.getKey(), splashParam, null);
                    } else {
                        mVivoNativeMAgent.loadMsg(splashParam);
                    }
                    splashParam = null;
                }

                // Each queued slot goes back through loadAD, which now passes its init check and
                // dispatches by type.
                Iterator<Map.Entry<String, AdSlot>> it = adParamMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, AdSlot> item = it.next();
                    AdSlot adSlot = item.getValue();
                    if (adSlot != null) {
                        loadAD(adSlot);
                    }
                }
                // The map is cleared only after the loop ends, so each queued slot is loaded once
                // and the entry iterator is not invalidated while it is in use.
                adParamMap.clear();
            }
        });
        return true;
    }

    /**
     * Starts SDK initialization with the source's app id, but only if it has not already
     * succeeded; loads queued before then are run by the init callback.
     */
    public void initSDK(AdSource source) {
        if (!VivoAdInitializer.getInstance().isInitSuccess()) {
            String appId = source.getAppId();
            VivoAdInitializer.getInstance().init(ActivityHolder.getAppContextHolder().getApplication(),
                    appId);
        }
    }

    /**
     * Null slots are ignored.
     */
    public void loadAD(AdSlot adSlot) {
        if (adSlot == null)
            return;

        // While init is pending, the slot is queued and loaded later by the init callback.
        if (!VivoAdInitializer.getInstance().isInitSuccess()) {
            Log.i(StringDecoder2.decode(new byte[]{}, 10), TAG + StringDecoder2.decode(new byte[]{}, 53) + adSlot.getType());
            adParamMap.put(adSlot.getKey(), adSlot);
            return;
        }
        String type = adSlot.getType();
        Log.i(StringDecoder.decode(new byte[]{}, 34), TAG + StringDecoder2.decode(new byte[]{}, 134) + type);
        // dispatch on the type's hash, then confirm with equals; index 10 has no action
        int index;
        switch (type.hashCode()) {
            case -2143881299:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 69)) ? 4 : -1;
                break;
            case -1733298371:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 32)) ? 3 : -1;
                break;
            case -1643404568:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 101)) ? 6 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 77)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 214)) ? 7 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 70)) ? 0 : -1;
                break;
            case 108417:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 231)) ? 2 : -1;
                break;
            case 3226745:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 196)) ? 11 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 44)) ? 9 : -1;
                break;
            case 115328330:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 193)) ? 5 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 214)) ? 8 : -1;
                break;
            case 2027751386:
                index = type.equals(StringDecoder.decode(new byte[]{}, 219)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Index 0 needs no manager: the slot is marked loaded and its listeners are told at once.
        // Three type strings share the native manager and two share the interstitial manager.
        // Index 10 and any type that matches no case do nothing.
        switch (index) {
            case 0:
                adSlot.markLoaded();
                adSlot.notifyLoaded();
                break;
            case 1:
                mVivoBannerAgent.loadBanner(adSlot);
                break;
            case 2:
            case 3:
            case 4:
                mVivoNativeAgent.loadAD(adSlot);
                break;
            case 5:
            case 6:
                mVivoNativeMAgent.loadMsg(adSlot);
                break;
            case 7:
            case 8:
                mVivoPlaqueAgent.loadAd(adSlot);
                break;
            case 9:
                mVivoVideoAgent.loadAd(adSlot);
                break;
            case 11:
                mVivoIconAgent.loadIconAD(adSlot);
                break;
            default:
                break;
        }
    }

    /**
     * Only the reward video manager gets to handle the back press; its return value is passed back
     * unchanged.
     */
    public boolean onBackPressed() {
        return mVivoVideoAgent.onBackPressed();
    }

    /**
     * Called from the lifecycle callback when the tracked activity is destroyed; only the native
     * and icon managers are told.
     */
    public void onDestroy() {
        mVivoNativeAgent.onDestroy();
        mVivoIconAgent.onDestroy();
    }

    /**
     * Called when the tracked activity pauses; the video manager gets onStop and the splash and
     * both native managers get onPause.
     */
    public void onPause() {
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 120), TAG + StringDecoder2.decode(new byte[]{}, 213));
        mVivoVideoAgent.onStop();
        mVivoSplashAgent.onPause();
        mVivoNativeAgent.onPause();
        mVivoNativeMAgent.onPause();
    }

    /**
     * Called when the tracked activity resumes; the video manager gets onDestroy and the splash
     * and both native managers get onResume.
     */
    public void onResume() {
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 24), TAG + StringDecoder2.decode(new byte[]{}, 221));
        mVivoVideoAgent.onDestroy();
        mVivoSplashAgent.onResume();
        mVivoNativeAgent.onResume();
        mVivoNativeMAgent.onResume();
    }

    /**
     * Unlike loadAD, this has no init check and dispatches at once. The splash type starts a
     * splash load here with the given view host, and the other native type is shown through
     * openSplash on the native manager.
     */
    public void openAD(AdSlot adSlot, ViewHost viewHost) {
        String type = adSlot.getType();
        Log.i(StringDecoder.decode(new byte[]{}, 23), TAG + StringDecoder2.decode(new byte[]{}, 212) + type + StringDecoder2.decode(new byte[]{}, 26) + adSlot.getLabel());
        // dispatch on the type's hash, then confirm with equals
        int index;
        switch (type.hashCode()) {
            case -1643404568:
                index = type.equals(StringDecoder.decode(new byte[]{}, 63)) ? 1 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 146)) ? 2 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 55)) ? 3 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 226)) ? 0 : -1;
                break;
            case 3226745:
                index = type.equals(StringDecoder.decode(new byte[]{}, 180)) ? 6 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 211)) ? 5 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 126)) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // As in closeAD, two type strings share the interstitial manager's showAd; unmatched types
        // are ignored.
        switch (index) {
            case 0:
                mVivoSplashAgent.loadSplash(adSlot.getKey(), adSlot, viewHost);
                break;
            case 1:
                mVivoNativeMAgent.openSplash(adSlot, viewHost);
                break;
            case 2:
                mVivoBannerAgent.openBanner(adSlot, viewHost);
                break;
            case 3:
            case 4:
                mVivoPlaqueAgent.showAd(adSlot, viewHost);
                break;
            case 5:
                mVivoVideoAgent.showAd(adSlot, viewHost);
                break;
            case 6:
                mVivoIconAgent.openIconAd(adSlot, viewHost);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing if the SDK has already initialized. Otherwise it stores the slot, adds one
     * fixed parameter and starts init with the slot's own app id, so the init callback loads the
     * slot.
     */
    public void openSplash(AdSlot adSlot, String appId) {
        if (!VivoAdInitializer.getInstance().isInitSuccess()) {
            splashParam = adSlot;
            adSlot.putParam(StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 33));
            VivoAdInitializer.getInstance().init(ActivityHolder.getAppContextHolder().getApplication(),
                    adSlot.getAppId());
        }
    }

    /**
     * Builds a slot from the four arguments plus two fixed entries, then loads it right away or,
     * if init has not yet succeeded, stores it and starts init.
     */
    public void openSplash(String stubId, String appId, String posId, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, 86), stubId);
        map.put(StringDecoder.decode(new byte[]{}, 158), appId);
        map.put(StringDecoder.decode(new byte[]{}, 177), posId);
        map.put(StringDecoder.decode(new byte[]{}, 179), type);
        map.put(StringDecoder.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 104));
        map.put(StringDecoder.decode(new byte[]{}, 246), StringDecoder2.decode(new byte[]{}, 229));
        // The map is read under six keys, four of them set from the arguments. Those must match
        // the keys AdSlot reads for getKey, getAppId and getType, or the init callback would read
        // the wrong values.
        AdSlot adSlot = new AdSlot(map);
        if (!VivoAdInitializer.getInstance().isInitSuccess()) {
            this.splashParam = adSlot;
            VivoAdInitializer.getInstance().init(ActivityHolder.getAppContextHolder().getApplication(), appId);
        } else {
            // Same split as the init callback: the matching type goes to the splash loader with
            // stubId as its key, and any other type goes to the native manager.
            if (type.equals(StringDecoder.decode(new byte[]{}, 67))) {
                mVivoSplashAgent.loadSplash(stubId, adSlot, null);
            } else {
                // Creates the native manager if init has not yet done so.
                if (mVivoNativeMAgent == null)
                    mVivoNativeMAgent = new VivoNativeAdManager();
                mVivoNativeMAgent.loadMsg(adSlot);
            }
        }
    }

}
