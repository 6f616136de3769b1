/*
 * Loads native ads through the ad SDK and attaches them to app views. It tracks per-slot state in
 * SparseArrays keyed by slot id: the built AdContainer in mNativeBeans, the shown view in
 * mNativeViews, and the slot of a registered video in msgParams. loadAD may hold back the first
 * load until three seconds after SDK init, and loadNativeAD creates the SDK ad with a
 * NativeAdListenerImpl that fills mNativeBeans. registerView wraps the app's ad view in the SDK
 * container and registers the response, keeping one current video in tVideoView. closeMsg,
 * onPause, onResume and onDestroy all act on that single video.
 */
package ad.splash.vivo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ex.xxzmc.vivo.R;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ads.adapter.AdManager;
import ads.adapter.AdSlot;
import adsdk.core.ads.bean.AdContainer;
import adsdk.core.ads.bean.AdViewHolder;
import app.core.ActivityHolder;
import app.util.HandlerUtils;
import app.util.LogUtil;
import adsdk.core.app.util.view.ViewUtils;
import app.vivo.init.VivoAdInitializer;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager {
    private static final String TAG = null;
    /**
     * These two maps are package-private so that NativeAdListenerImpl and DismissCallback can read
     * and remove entries directly.
     */
    SparseArray<AdContainer> mNativeBeans = new SparseArray<>();
    SparseArray<View> mNativeViews = new SparseArray<>();
    private SparseArray<AdSlot> msgParams = new SparseArray<>();
    /**
     * Cleared on the first loadAD call, so only that call can be delayed.
     */
    private boolean isFirstTime = true;
    private int plaqueWidth = -1;
    private Activity currentActivity;
    public boolean isQQVideo;
    /**
     * Only one video is tracked. Each video registration replaces the previous one, and closeMsg
     * sets it back to null.
     */
    private NativeVideoView tVideoView;
    /** The native express ad on the screen, its slot id, and the app view it was registered in. */
    View showingView;
    int showAdId = -1;
    AdViewHolder mViewBinder;

    /**
     * Registers on the application, so the callbacks see every activity of the app.
     */
    public NativeAdManager() {
        ActivityHolder.getAppContextHolder().getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            // Compares by identity with the activity captured in registerView, so video resumes
            // only when the activity that hosted the last registration comes back.
            if (currentActivity != null && currentActivity == activity) {
                onResume();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * The SDK needs the app's ad views inside its own container before registerView on the
     * response. If the ad view has a parent, the SDK container takes its place in that parent;
     * otherwise the ad view's children move into the SDK container. A container without a response
     * only reports a failure and moves nothing.
     */
    final void registerView(ViewGroup container, List<View> clickViews, AdSlot slot, ViewGroup.LayoutParams layoutParams, AdContainer adContainer) {
        NativeResponse response = (NativeResponse) adContainer.getNativeResponse();
        if (response == null) {
            slot.reportFailure(StringDecoder.decode(new byte[]{}, 134), StringDecoder2.decode(new byte[]{}, 48), "", "");
            return;
        }
        currentActivity = AdManager.getInstance().getCurrentActivity();
        VivoNativeAdContainer vivoNativeAdContainer = new VivoNativeAdContainer(ActivityHolder.getAppContextHolder().getApplication());
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            if (layoutParams == null) {
                // If the caller passed no layout params, the app view's own params are reused, so
                // the SDK container keeps the app view's size.
                layoutParams = container.getLayoutParams();
            }
            parent.removeView(container);
            parent.addView(vivoNativeAdContainer, layoutParams);//添加vivo容器
            vivoNativeAdContainer.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));//添加广告容器
        } else {
            //保存所有子view及其参数
            List<View> views = new ArrayList<>();//子view集合
            List<ViewGroup.LayoutParams> params = new ArrayList<>();//子view的参数集合
            // Children are collected before any are removed, because removal shifts indexes. With
            // three children, removing index 0 inside a single loop would make index 1 point to
            // what had been the third child.
            for (int i = 0; i < container.getChildCount(); i++) {
                views.add(container.getChildAt(i));
                params.add(container.getChildAt(i).getLayoutParams());
            }
            for (int i = 0; i < views.size(); i++) {
                try {
                    View view = views.get(i);
                    container.removeView(view);//移除子view
                    vivoNativeAdContainer.addView(view, params.get(i));//把之对应的view添加入vivo容器里，还是按照之前那样的顺序
                } catch (Exception e) {
                    LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 212) + e.getMessage());
                }
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            // The SDK container goes into the app view after its children have been moved out,
            // centred at full width.
            container.addView(vivoNativeAdContainer, lp);//添加vivo容器
        }

        // Only a video-type container that holds a video view takes the video path. Everything
        // else is registered without a video.
        if (adContainer.getAdType() == StringDecoder.decode(new byte[]{}, 56)) {
            final NativeVideoView videoView = (NativeVideoView) adContainer.getVideoView();
            if (videoView != null) {
                tVideoView = videoView;
                videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the class-name check
                        // runs once, after the first layout. isQQVideo is only written when a view
                        // with id mii is found inside the SDK container; otherwise it keeps its
                        // earlier value.
                        videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        View mii = vivoNativeAdContainer.findViewById(R.id.mii);
                        //根据第一个子view的类名判断是否为QQ视频
                        if (vivoNativeAdContainer.getChildCount() > 0) {
                            if (mii != null) {
                                ViewGroup childAt = (ViewGroup) vivoNativeAdContainer.getChildAt(0);
                                String name = childAt.getClass().getName();
                                if (name.contains(StringDecoder2.decode(new byte[]{}, 175))) {
                                    isQQVideo = true;
                                } else {
                                    isQQVideo = false;
                                }
                            }
                        }
                    }
                });
                msgParams.put(slot.getSlotId(), slot);
                response.registerView(vivoNativeAdContainer, vivoNativeAdContainer, videoView);
            } else {
                response.registerView(vivoNativeAdContainer, vivoNativeAdContainer);
            }
        } else {
            response.registerView(vivoNativeAdContainer, vivoNativeAdContainer);
        }
    }

    /** Shows a native express ad in the app's view: the SDK's view takes the view's place. */
    final void register(VivoNativeExpressView adView, ViewGroup container, AdSlot slot) {
        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // the ad view is detached first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mNativeViews.put(slot.getId(), adView);
        showingView = adView;
        slot.notifyShow();
    }

    /**
     * Reads the view before removing its entry so that the view can still be destroyed. After this
     * call the slot has no entries left in any of the three maps.
     */
    public void clearTimeOutAd(AdSlot slot) {
        int slotId = slot.getSlotId();
        mNativeBeans.remove(slotId);
        msgParams.remove(slotId);
        View adView = mNativeViews.get(slotId);
        ViewUtils.destroyView(adView);
        mNativeViews.remove(slot.getSlotId());
    }

    public void closeMsg(AdSlot slot) {
        // Pauses before releasing, then drops the reference so later onPause and onResume calls do
        // nothing.
        if (tVideoView != null) {
            tVideoView.pause();
            tVideoView.release();
            tVideoView = null;
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 78));
        }
        isQQVideo = false;
    }

    /**
     * Example: SDK init at t=0 and a first call at t=1200 ms give an interval of 1200, so the load
     * is posted 1800 ms later and runs at t=3000. An interval of 0 or less, or 3000 or more, loads
     * at once, and so does every later call, even one made inside the three seconds.
     */
    public void loadAD(final AdSlot slot) {
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 14) + slot.getSlotId() + StringDecoder2.decode(new byte[]{}, 234) + slot.getType());
        if (isFirstTime) {
            LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 145), StringDecoder2.decode(new byte[]{}, 134));
            isFirstTime = false;
            long interval = System.currentTimeMillis() - VivoAdInitializer.getInstance().getInitTime();
            //首次加载距初始化不足3秒时，延迟到满3秒再加载
            if (interval < 3000 && interval > 0) {
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 230), StringDecoder2.decode(new byte[]{}, 87));
                        loadNativeAD(slot);
                    }
                }, 3000 - interval);
                return;
            }
        }
        loadNativeAD(slot);
    }

    public void loadNativeAD(AdSlot slot) {
        // Returns without loading when the slot's extra under one key equals a given value.
        if (TextUtils.equals(slot.getExtra(StringDecoder2.decode(new byte[]{}, 88)), StringDecoder2.decode(new byte[]{}, 37))) {
            return;
        }
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 223), StringDecoder2.decode(new byte[]{}, 98) + slot.getSlotId() + StringDecoder2.decode(new byte[]{}, 206) + slot.getType());
        NativeAdParams.Builder builder = new NativeAdParams.Builder(slot.getCodeId());
        // Each load builds a new SDK ad and a new listener bound to this slot, so results from
        // concurrent loads go to their own slots. The SDK ad uses the holder's current activity.
        VivoNativeAd vivoNativeAd = new VivoNativeAd(ActivityHolder.getAppContextHolder().getActivity(), builder.build(), new NativeAdListenerImpl(this, slot));
        vivoNativeAd.loadAd();
    }

    public void onDestroy() {
        // Releases the current video and resets isQQVideo only when a video is tracked.
        if (tVideoView != null) {
            tVideoView.release();
            isQQVideo = false;
        }
    }

    public void onPause() {
        if (tVideoView != null) {
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 160));
            tVideoView.pause();
        }
    }

    /**
     * Called from the lifecycle callback when the captured activity resumes. When isQQVideo is
     * false, the video is paused before start. Any Throwable from the player is printed and does
     * not reach the caller.
     */
    public void onResume() {
        if (tVideoView != null) {
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 196), StringDecoder2.decode(new byte[]{}, 106) + isQQVideo);
            try {
                //非QQ视频时先暂停，再重新开始播放
                if (!isQQVideo) {
                    tVideoView.pause();
                }
                tVideoView.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
