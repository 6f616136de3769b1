/*
 * Routes ad requests to per-format agent objects by matching the slot's type string, so that one
 * adapter can load, show, close and clear timeouts for banners, interstitials, splashes, reward
 * videos and the formats served by the message agent. loadAD holds a request back through
 * HandlerUtils until the init agent reports initialized and any configured delay has passed, then
 * dispatchAd calls the matching agent's load method. openAD, closeAD and clearTimeOutAd use the
 * same hash-then-equals matching to pick show, close or timeout-clearing calls. The public agent
 * fields start null; a null agent turns the matching call into a no-op, while an unmatched type is
 * reported through the slot's onError.
 */
package ads.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import adsdk.core.ad.agent.BannerAgent;
import adsdk.core.ad.agent.InitAgent;
import adsdk.core.ad.agent.InterstitialAgent;
import adsdk.core.ad.agent.MsgAgent;
import adsdk.core.ad.agent.RewardVideoAgent;
import adsdk.core.ad.agent.SplashAgent;
import adsdk.core.ad.nativead.NativeAd;
import app.util.HandlerUtils;
import app.util.LogUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * Concrete adapters must supply checkAD and getName; every other hook has a default that either
 * does nothing or returns a fixed value.
 */
public abstract class BaseAdAdapter {
    /**
     * loadAD and loadAdSource read its initialized flag; when this field is null, loadAD treats
     * initialization as already done and loads at once, apart from any delay.
     */
    public InitAgent baseInitAgent;
    public SplashAgent baseSplashAgent;
    public BannerAgent baseBannerAgent;
    public InterstitialAgent baseIntersitialAgent;
    public RewardVideoAgent baseRewardVideoAgent;
    /**
     * Shared by several slot types: dispatchAd sends six type matches to its five load methods,
     * and clearTimeOutAd sends eight types to its timeout clearing.
     */
    public MsgAgent baseMsgAgent;
    public String TAG;
    /**
     * Counted in seconds: loadAD multiplies it by 1000 for the post delay, so 3 waits 3000 ms, and
     * 0 dispatches without posting.
     */
    private int delayLoadAdTime = 0;  //延迟加载广告的时间

    public BaseAdAdapter() {
        // getLogTag runs here, inside the superclass constructor, before any subclass field
        // initializers, so an override must not read the subclass's own instance fields.
        TAG = getLogTag();
    }


    //获取有意义的tag
    public String getLogTag() {
        // Subclasses override this to get a distinct log tag; without an override every adapter
        // logs under the same name.
        return BaseAdAdapter.class.getSimpleName();
    }

    //初始化广告平台
    public boolean init(Activity context) {
        // The default does no work and reports success.
        return true;
    }

    //加载广告
    public void loadAD(final AdSlot adInfo) {
        LogUtil.debugInfo(TAG, StringDecoder2.decode(new byte[]{}, 89) + adInfo.getType());
        String type = adInfo.getType();
        // Initialization counts as pending only when an init agent exists and has not finished;
        // with no init agent this is false.
        final boolean initPending = baseInitAgent != null && !baseInitAgent.initialized;
        if (initPending || delayLoadAdTime != 0) {
            LogUtil.debugInfo(TAG, adInfo.getAdName() + StringDecoder.decode(new byte[]{}, 174) + adInfo.getType());
            // With init pending, the runnable fires after a fixed 2000 ms; otherwise it fires
            // after the configured delay. Example: delay 3 while init is pending waits 2000 ms,
            // re-enters loadAD, waits 3000 ms once initialized, then dispatches.
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // waited for init: check again (then the delay); waited out the delay: load
                    if (initPending) {
                        // Re-entering loadAD re-checks both init and the delay, so the request
                        // keeps polling every 2 seconds until the init agent is initialized.
                        loadAD(adInfo);
                    } else {
                        dispatchAd(type, adInfo);
                    }
                }
            }, initPending ? 2000L : delayLoadAdTime * 1000);
            // Returning here leaves the dispatch to the posted runnable, so the request is never
            // loaded twice.
            return;
        }
        dispatchAd(type, adInfo);
    }

    //加载平台广告
    public void loadAdSource(final AdSource adLoadRequest) {
        // Calls initialize only when an init agent exists and has not finished; otherwise the call
        // does nothing. The listener passed has no overridden methods.
        if (baseInitAgent == null || baseInitAgent.initialized) {
            return;
        }
        baseInitAgent.initialize(adLoadRequest, new InitAgent.AgentListener() {
        });
    }

    //直接加载且播放
    public void loadAndShowAD(AdSlot adInfo) {
    }

    //打开広告
    public void openAD(final AdSlot adInfo, ViewHost adCallback) {
        LogUtil.debugInfo(TAG, StringDecoder.decode(new byte[]{}, 170) + adInfo.getType());
        String type = adInfo.getType();
        int index;
        // The outer switch narrows by hashCode and equals then confirms the string. Each case
        // constant must be the hashCode of the string its branch compares, or that type can never
        // match. A hash hit with a different string yields -1 and ends in onError.
        switch (type.hashCode()) {
            case -1643404568:
                index = type.equals(StringDecoder.decode(new byte[]{}, 48)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder.decode(new byte[]{}, 69)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 11)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder.decode(new byte[]{}, 123)) ? 3 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 16)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 162)) ? 5 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            // This type is matched but nothing is shown and no error is raised.
            case 0:
                // 该类型不做处理
                break;
            case 1:
                // A missing agent skips the show silently; only an unmatched type triggers
                // onError.
                if (baseBannerAgent != null) {
                    baseBannerAgent.showBanner(adInfo, adCallback);
                }
                break;
            case 2:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.showInterstitial(adInfo);
                }
                break;
            case 3:
                if (baseSplashAgent != null) {
                    baseSplashAgent.showSplash(adInfo, adCallback);
                }
                break;
            case 4:
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.showRewardVideo(adInfo);
                }
                break;
            case 5:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.showAltInterstitial(adInfo);
                }
                break;
            default:
                // The error code is an empty string; only the message carries information.
                adInfo.onError("", StringDecoder2.decode(new byte[]{}, 228));
                break;
        }
    }

    //关闭广告
    public void closeAD(AdSlot adInfo) {
        LogUtil.debugInfo(TAG, StringDecoder.decode(new byte[]{}, 64) + adInfo.getType());
        String type = adInfo.getType();
        int index;
        // No branch exists for hash -1643404568 here, so the type that openAD accepts without
        // action reaches onError in closeAD.
        switch (type.hashCode()) {
            case -1396342996:
                index = type.equals(StringDecoder.decode(new byte[]{}, 170)) ? 0 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 218)) ? 1 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 105)) ? 2 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 211)) ? 3 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decode(new byte[]{}, 177)) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                if (baseBannerAgent != null) {
                    baseBannerAgent.closeBanner(adInfo);
                }
                break;
            case 1:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.closeInterstitial(adInfo);
                }
                break;
            case 2:
                if (baseSplashAgent != null) {
                    // The splash close takes no slot, so it cannot target one ad key.
                    baseSplashAgent.closeSplash();
                }
                break;
            case 3:
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.closeRewardVideo(adInfo);
                }
                break;
            case 4:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.closeAltInterstitial(adInfo);
                }
                break;
            default:
                adInfo.onError("", StringDecoder2.decode(new byte[]{}, 228));
                break;
        }
    }

    //检查广告回调
    public abstract void checkAD(AdSlot adInfo);

    //清除超时广告回调
    public void clearTimeOutAd(final AdSlot adInfo) {
        LogUtil.debugInfo(TAG, StringDecoder.decode(new byte[]{}, 129) + adInfo.getType());
        String type = adInfo.getType();
        int index;
        // This matches more types than openAD, because timeouts are also tracked for the formats
        // the message agent loads.
        switch (type.hashCode()) {
            case -2143881299:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 132)) ? 0 : -1;
                break;
            case -1733298371:
                index = type.equals(StringDecoder.decode(new byte[]{}, 0)) ? 1 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 149)) ? 2 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 181)) ? 3 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder.decode(new byte[]{}, 38)) ? 4 : -1;
                break;
            case 108417:
                index = type.equals(StringDecoder.decode(new byte[]{}, 17)) ? 5 : -1;
                break;
            case 3091780:
                index = type.equals(StringDecoder.decode(new byte[]{}, 161)) ? 6 : -1;
                break;
            case 3226745:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 194)) ? 7 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 35)) ? 8 : -1;
                break;
            case 115328330:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 203)) ? 9 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 3)) ? 10 : -1;
                break;
            case 797318756:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 174)) ? 11 : -1;
                break;
            case 2027751386:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 95)) ? 12 : -1;
                break;
            default:
                index = -1;
                break;
        }
        //先清除当前类型的广告
        switch (index) {
            // These eight types all share the message agent's timeout table, keyed by the slot's
            // ad key.
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 12:
                if (baseMsgAgent == null) {
                    // A missing agent ends the call without reporting an error, unlike an
                    // unmatched type.
                    return;
                }
                baseMsgAgent.clearTimeOutAd(adInfo.getAdKey());
                break;
            case 4:
                if (baseSplashAgent == null) {
                    return;
                }
                baseSplashAgent.clearTimeOutAd(adInfo.getAdKey());
                break;
            case 2:
                if (baseBannerAgent == null) {
                    return;
                }
                baseBannerAgent.clearTimeOutAd(adInfo.getAdKey());
                break;
            case 3:
            case 10:
                if (baseIntersitialAgent == null) {
                    return;
                }
                baseIntersitialAgent.clearTimeOutAd(adInfo.getAdKey());
                break;
            case 8:
                if (baseRewardVideoAgent == null) {
                    return;
                }
                baseRewardVideoAgent.clearTimeOutAd(adInfo.getAdKey());
                break;
            default:
                // Both branches end the method here; onError is raised only when the type is not
                // matched.
                adInfo.onError("", StringDecoder.decode(new byte[]{}, 83));
                return;
        }
    }

    //获取名称
    public abstract String getName();

    //当 App 的 Activity 调用了 onPause() 时回调
    public void onPause() {
    }

    //当 App 的 Activity 调用了 onResume() 时回调
    public void onResume() {
    }

    //当 App 的 Activity 调用了 onDestroy() 时回调
    public void onDestroy() {
    }

    //当用户点击返回按钮时回调此接口， 返回 false 表示 App 处理（结束程序或返回上一页）；返回 true 表示 SDK 处理（应用广告自身逻辑）
    public boolean onBackPressed() {
        // Returning false leaves the back press to the app; an override returns true when its
        // agent consumes it.
        return false;
    }

    /**
     * No-op hook that subclasses override for application-level setup.
     */
    public void applicationOnCreate(Application app) {
    }

    /**
     * No-op hook that subclasses override to act during attachBaseContext.
     */
    public void applicationAttachBaseContext(Application app, Context base) {
    }

    public void openSplash(String source, String appid, String space, String orderId) {
        if (baseSplashAgent != null) {
            // The init agent must be handed over before openSplash runs, so the splash agent sees
            // the same initialization state as loadAD.
            baseSplashAgent.initAgent = baseInitAgent;
            baseSplashAgent.openSplash(source, appid, space, orderId);
        } else {
            // Without a splash agent the request is only logged and never reaches the caller as an
            // error.
            LogUtil.debugTrace(TAG, StringDecoder.decode(new byte[]{}, 60));
        }
    }

    public NativeAd getNativeAd(AdSlot adInfo) {
        // Callers must handle null, because the base class provides no native ad.
        return null;
    }

    // 先按哈希匹配广告类型，再分发到对应的代理加载
    private void dispatchAd(String type, AdSlot adInfo) {
        // Reached either directly from loadAD or later from a posted runnable, so it may run after
        // the caller has returned.
        int index;
        switch (type.hashCode()) {
            case -1643404568:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 21)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder.decode(new byte[]{}, 88)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 143)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 70)) ? 3 : -1;
                break;
            case 108417:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 193)) ? 4 : -1;
                break;
            case 3091780:
                index = type.equals(StringDecoder.decode(new byte[]{}, 1)) ? 5 : -1;
                break;
            case 3226745:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 144)) ? 6 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 151)) ? 7 : -1;
                break;
            case 115328330:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 136)) ? 8 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 28)) ? 9 : -1;
                break;
            case 797318756:
                index = type.equals(StringDecoder2.decode(new byte[]{}, 245)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                if (baseMsgAgent != null) {
                    baseMsgAgent.loadMsgAd(adInfo);
                }
                break;
            case 1:
                if (baseBannerAgent != null) {
                    baseBannerAgent.loadBanner(adInfo);
                }
                break;
            case 2:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.loadInterstitial(adInfo);
                }
                break;
            case 3:
                if (baseSplashAgent != null) {
                    baseSplashAgent.loadSplash(adInfo);
                }
                break;
            case 4:
                if (baseMsgAgent != null) {
                    baseMsgAgent.loadFeedAd(adInfo);
                }
                break;
            case 5:
                if (baseMsgAgent != null) {
                    baseMsgAgent.loadDrawAd(adInfo);
                }
                break;
            case 6:
            // Two distinct types share the express load path.
            case 10:
                if (baseMsgAgent != null) {
                    baseMsgAgent.loadExpressAd(adInfo);
                }
                break;
            case 7:
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.loadRewardVideo(adInfo);
                }
                break;
            case 8:
                if (baseMsgAgent != null) {
                    baseMsgAgent.loadTemplateAd(adInfo);
                }
                break;
            case 9:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.loadAltInterstitial(adInfo);
                }
                break;
            default:
                // As in openAD, an unmatched type reports an error with an empty code; a matched
                // type with a missing agent does nothing.
                adInfo.onError("", StringDecoder.decode(new byte[]{}, 107));
                break;
        }
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    /**
     * The new value applies from the next loadAD call; runnables already posted keep the delay
     * they were given.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }
}
