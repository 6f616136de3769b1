/*
 * Loads and shows vendor splash ads in two modes. A slot that is not null and has an id other than
 * -1 gets ready, show, click, skip and error notifications, and its ad view goes to a ViewHost
 * script. A null or -1 slot instead puts a simple view and then the ad view straight into a
 * container found through AdManager, and records each outcome with AdSlot.logEvent. loadSplash
 * starts a request, and fetchSplashAD builds it with its listener. openAd puts a view on screen,
 * and closeAd takes it down and empties the container.
 */
package ad.splash.vivo;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import ads.adapter.AdManager;
import ads.adapter.AdSlot;
import ads.adapter.ViewHost;
import app.config.SplashConfig;
import app.core.ActivityHolder;
import app.util.DeviceInfo;
import app.util.HandlerUtils;
import app.util.LogUtil;
import app.vivo.init.VivoAdInitializer;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class VivoSplashLoader {

    private static final String TAG = null;
    private UnifiedVivoSplashAd vivoSplashAd;
    /**
     * Cleared on the first loadSplash call, so only that call can ever be deferred.
     */
    private boolean isFirstTime = true;
    /**
     * Ad views keyed by slot id. onAdReady fills it, closeAd removes entries and openSplash reads
     * it to show a view again later.
     */
    private SparseArray<View> mAdViewArray = new SparseArray<>();
    /**
     * View for the slotless path. openAd attaches it to the container when no host is given, and
     * closeAd resets it to null.
     */
    private View mAdView;

    public void loadSplash(String codeId, AdSlot slot, ViewHost host) {
        if (isFirstTime) {
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 75));
            // The flag is cleared before the timing check, so even a first call that fetches at
            // once uses up the deferral.
            isFirstTime = false;
            // For example, if init happened 1200 ms ago, timeDiff is 1200 and the fetch is posted
            // with a delay of 1800. A difference of 3000 or more, or one of zero or less, falls
            // through to an immediate fetch.
            long timeDiff = System.currentTimeMillis() - VivoAdInitializer.getInstance().getInitTime();
            // The first request waits until three seconds have passed since SDK init
            if (timeDiff < 3000 && timeDiff > 0) {
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 109));
                        // The activity is looked up when the delayed task runs, not when
                        // loadSplash was called.
                        fetchSplashAD(ActivityHolder.getAppContextHolder().getActivity(), codeId, slot, host);
                    }
                }, 3000 - timeDiff);
                // Returning here keeps the immediate fetch below from also running.
                return;
            }
        }
        fetchSplashAD(ActivityHolder.getAppContextHolder().getActivity(), codeId, slot, host);
    }

    public void openSplash(AdSlot slot, ViewHost host) {
        // Only views that reached onAdReady for a valid slot, and have not since been removed by
        // closeAd, are found here. Otherwise the slot is told it failed.
        View adView = mAdViewArray.get(slot.getSlotId());
        if (adView != null) {
            openAd(adView, slot, host);
        } else {
            slot.notifyFailed(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 239), "", "");
        }
    }

    private void fetchSplashAD(Activity activity, String codeId, final AdSlot slot, final ViewHost host) {


        // In the slotless case, a full-size simple view from SplashConfig is added before the
        // request starts, so something covers the container while the ad loads.
        if (slot == null || slot.getSlotId() == -1) {
            View simpleView = SplashConfig.getInstance().createSimpleView(activity, SplashConfig.getInstance().isAutoRotate());
            AdManager.getInstance().findContainer(StringDecoder2.decode(new byte[]{}, 139)).addView(simpleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 125) + (slot != null ? slot.getSlotId() : -1));
        AdParams.Builder builder = new AdParams.Builder(codeId);
        builder.setFetchTimeout(3000);
        // Orientation follows the activity: 2 when DeviceInfo reports landscape, 1 otherwise.
        if (DeviceInfo.isLandscape(activity)) {
            builder.setSplashOrientation(2);
        } else {
            builder.setSplashOrientation(1);
        }

        vivoSplashAd = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(final View view) {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 94), StringDecoder2.decode(new byte[]{}, 58));

                // Every callback branches on this same test. A valid slot gets its notify methods,
                // and anything else gets logEvent records keyed by codeId.
                if (slot != null && slot.getSlotId() != -1) {
                    // The view is stored before the slot is notified, so openSplash can find it
                    // again. openAd then shows it right away through the host.
                    mAdViewArray.put(slot.getSlotId(), view);
                    slot.notifyReady();
                    openAd(view, slot, host);
                } else {
                    // openAd gets a null host here, so it attaches this mAdView field to the
                    // container rather than using the passed view.
                    mAdView = view;
                    AdSlot.logEvent(StringDecoder.decode(new byte[]{}, 146), AdSlot.AdSlotKeys.splashKey, codeId);
                    openAd(view, slot, null);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 204) + vivoAdError.getCode() + StringDecoder.decode(new byte[]{}, 66) + vivoAdError.getMsg());

                if (slot != null && slot.getSlotId() != -1) {
                    slot.notifyError(StringDecoder2.decode(new byte[]{}, 132), "", vivoAdError.getCode() + "", vivoAdError.getMsg());
                } else {
                    AdSlot.logEvent(StringDecoder.decode(new byte[]{}, 164), AdSlot.AdSlotKeys.failKey, codeId);
                }

                // closeAd runs after a failure on both paths. It releases the slot or logs a
                // dismissal, and it clears the container.
                closeAd(codeId, slot);
            }

            @Override
            public void onAdShow() {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 107));
                if (slot != null && slot.getSlotId() != -1) {
                    slot.notifyShow();
                } else {
                    AdSlot.logEvent(StringDecoder.decode(new byte[]{}, 59), AdSlot.AdSlotKeys.showKey, codeId);
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 208));
                if (slot != null && slot.getSlotId() != -1) {
                    slot.notifyClick();
                } else {
                    AdSlot.logEvent(StringDecoder2.decode(new byte[]{}, 97), AdSlot.AdSlotKeys.clickKey, codeId);
                }
            }

            @Override
            public void onAdSkip() {
                // The slotless path logs both a skip and a close event, while a valid slot
                // receives only notifySkip.
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 40), StringDecoder2.decode(new byte[]{}, 172));
                if (slot != null && slot.getSlotId() != -1) {
                    slot.notifySkip();
                } else {
                    AdSlot.logEvent(StringDecoder.decode(new byte[]{}, 125), AdSlot.AdSlotKeys.skipKey, codeId);
                    AdSlot.logEvent(StringDecoder.decode(new byte[]{}, 101), AdSlot.AdSlotKeys.closeKey, codeId);
                }

                closeAd(codeId, slot);
            }

            @Override
            public void onAdTimeOver() {
                // The end of the countdown is handled the same way as a skip: same notifications,
                // same events, same teardown.
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 95));
                if (slot != null && slot.getSlotId() != -1) {
                    slot.notifySkip();
                } else {
                    AdSlot.logEvent(StringDecoder2.decode(new byte[]{}, 145), AdSlot.AdSlotKeys.skipKey, codeId);
                    AdSlot.logEvent(StringDecoder.decode(new byte[]{}, 196), AdSlot.AdSlotKeys.closeKey, codeId);
                }
                closeAd(codeId, slot);

            }

        }, builder.build());
        // Results arrive only through the listener above, and nothing is returned from this
        // method.
        vivoSplashAd.loadAd();

    }

    private void closeAd(String codeId, AdSlot slot) {
        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 192));
        if (slot != null && slot.getSlotId() != -1) {
            mAdView = mAdViewArray.get(slot.getSlotId());
            // Once the entry is removed, a later openSplash for this slot reports failure until a
            // new ad becomes ready.
            mAdViewArray.remove(slot.getSlotId());
            slot.release();
        } else {
            AdSlot.logEvent(StringDecoder.decode(new byte[]{}, 138), AdSlot.AdSlotKeys.dismissKey, codeId);
        }

        // The container is emptied on both paths, which removes the ad view and any simple view
        // placed there.
        AdManager.getInstance().findContainer(StringDecoder2.decode(new byte[]{}, 163)).removeAllViews();

        mAdView = null;
    }

    private void openAd(View adView, AdSlot slot, ViewHost host) {

        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 181), StringDecoder2.decode(new byte[]{}, 235) + (slot != null ? slot.getSlotId() : -1));

        // The container is cleared first, so the simple view added in fetchSplashAD gets replaced
        // by the ad.
        AdManager.getInstance().findContainer(StringDecoder.decode(new byte[]{}, 214)).removeAllViews();

        // This path needs both a slot and a host and passes the given adView. The container path
        // below uses the mAdView field instead of the argument.
        if (slot != null && host != null) {
            host.executeScript(adView, StringDecoder.decode(new byte[]{}, 208));
        } else if (mAdView != null) {
            try {
                AdManager.getInstance().findContainer(StringDecoder.decode(new byte[]{}, 49)).addView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 104), StringDecoder2.decode(new byte[]{}, 28));
        }

    }

    public void clearTimeOutAd(AdSlot slot) {

    }

    public void onPause() {

    }

    public void onResume() {

    }
}
