/*
 * Receives the ad SDK's native load results for one AdSlot and turns the first returned response
 * into an AdContainer with title, description, button text, icon, mark image and either images or
 * a video view, then tells the slot it is ready or has failed. It gives the slot a DismissCallback
 * and the container a RegisterViewCallback; both hold this listener, so they reach the same
 * manager and slot. Click and impression events go to the slot's reporting. An SDK no-ad error
 * becomes a load failure carrying the SDK's code and message. Each container that reaches
 * notifyReady is cached in the manager's mNativeBeans under the slot id.
 */
package ad.splash.vivo;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ads.adapter.AdManager;
import ads.adapter.AdSlot;
import adsdk.core.ads.bean.AdContainer;
import app.core.ActivityHolder;
import app.util.LogUtil;
import app.image.loader.ImageLoader;

import java.util.List;

public class NativeAdListenerImpl implements NativeAdListener {
    public final NativeAdManager manager;
    public final AdSlot slot;

    public NativeAdListenerImpl(NativeAdManager manager, AdSlot slot) {
        this.manager = manager;
        this.slot = slot;
    }

    /**
     * Marks the slot finished before anything else, so the slot leaves its loading state on
     * success and on failure alike. Only the first response is used and any further ones are
     * ignored. A null or empty list skips the whole block and reaches the load failure at the end.
     */
    @Override
    public void onADLoaded(List<NativeResponse> list) {
        slot.markLoadFinished();
        if (list != null && list.size() > 0) {
            NativeResponse response = list.get(0);
            final AdContainer container = new AdContainer(AdManager.getInstance().getApplication(), slot);
            // The mark image loads asynchronously, so the container can be handed to the slot
            // before setMarkBitmap runs. A failed image load is only logged and does not fail the
            // ad.
            if (!TextUtils.isEmpty(response.getAdMarkUrl())) {
                ImageLoader.getDefault().loadBitmap(AdManager.getInstance().getApplication(), response.getAdMarkUrl(), new ImageLoader.ImageCallback() {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        container.setMarkBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(String url, String err) {
                        Log.e(StringDecoder.decode(new byte[]{}, 4), StringDecoder2.decode(new byte[]{}, 2));
                    }
                });
            }
            // A null icon URL leaves the container's icon unset rather than storing null.
            String iconUrl = response.getIconUrl();
            if (iconUrl != null) {
                container.setIconUrl(iconUrl);
            }
            container.setNativeResponse(response);
            container.setTitle(response.getTitle());
            container.setDesc(response.getDesc());
            // APPStatus 0 and 1 each get their own button label, and every other value shares a
            // third label.
            switch (response.getAPPStatus()) {
                case 0:
                    container.setButtonText(StringDecoder.decode(new byte[]{}, 166));
                    break;
                case 1:
                    container.setButtonText(StringDecoder.decode(new byte[]{}, 135));
                    break;
                default:
                    container.setButtonText(StringDecoder2.decode(new byte[]{}, 45));
                    break;
            }
            // Both callbacks are attached before any notifyReady below, so the slot can already
            // close the ad and the container can already register views when it is handed over.
            slot.setDismissCallback(new DismissCallback(this));
            container.setRegisterViewCallback(new RegisterViewCallback(this, container));
            // The material mode picks the layout. Mode 1 requires at least one image, and mode 4
            // builds a video view. Every other mode uses images when present and treats missing
            // images as fatal except for one slot type.
            switch (response.getMaterialMode()) {
                // One image and several images get different tag texts. With no images the slot
                // gets a render failure, and the return also skips caching the container in
                // mNativeBeans.
                case 1:
                    if (response.getImgUrl() != null && response.getImgUrl().size() > 0) {
                        if (response.getImgUrl().size() > 1) {
                            container.setTagText(StringDecoder.decode(new byte[]{}, 116));
                        } else if (response.getImgUrl().size() == 1) {
                            container.setTagText(StringDecoder2.decode(new byte[]{}, 35));
                        }
                        container.setImageUrls(response.getImgUrl());
                    } else {
                        slot.notifyRenderFailed(StringDecoder2.decode(new byte[]{}, 29), StringDecoder2.decode(new byte[]{}, 251));
                        return;
                    }
                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 164), StringDecoder2.decode(new byte[]{}, 157) + slot.getSlotId());
                    slot.notifyReady(container);
                    break;
                case 4:
                    // Images are attached only when the first URL is non-null; the video view is
                    // added either way.
                    if (response.getImgUrl() != null && response.getImgUrl().size() > 0 && response.getImgUrl().get(0) != null) {
                        container.setImageUrls(response.getImgUrl());
                    }
                    container.setTagText(StringDecoder.decode(new byte[]{}, 183));
                    // The video view is created on the application context, not an activity.
                    // registerView later picks it up through getVideoView.
                    NativeVideoView nativeVideoView = new NativeVideoView(ActivityHolder.getAppContextHolder().getApplication());
                    container.setVideoView(nativeVideoView);
                    // Each event reads the container's video listener at the time it fires, so a
                    // listener set after notifyReady still receives later events. Events that
                    // arrive before a listener is set are dropped.
                    nativeVideoView.setMediaListener(new MediaListener() {
                        @Override
                        public void onVideoStart() {
                            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 111));
                            if (container.getVideoListener() != null) {
                                container.getVideoListener().onVideoLoad();
                                container.getVideoListener().onVideoAdStartPlay();
                            }
                        }

                        @Override
                        public void onVideoPlay() {
                            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 85), StringDecoder2.decode(new byte[]{}, 148));
                            if (container.getVideoListener() != null) {
                                container.getVideoListener().onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 118), StringDecoder2.decode(new byte[]{}, 224));
                            if (container.getVideoListener() != null) {
                                container.getVideoListener().onVideoAdPaused();
                            }
                        }

                        @Override
                        public void onVideoCompletion() {
                            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 140), StringDecoder2.decode(new byte[]{}, 251));
                            if (container.getVideoListener() != null) {
                                container.getVideoListener().onVideoAdComplete();
                            }
                        }

                        @Override
                        public void onVideoError(VivoAdError error) {
                            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 241) + error.getCode() + StringDecoder.decode(new byte[]{}, 39) + error.getMsg());
                            if (container.getVideoListener() != null) {
                                container.getVideoListener().onVideoError(error.getCode(), error.getMsg());
                            }
                        }

                        @Override
                        public void onVideoCached() {
                            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 129), StringDecoder2.decode(new byte[]{}, 191));
                        }
                    });
                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 150), StringDecoder2.decode(new byte[]{}, 182) + slot.getSlotId());
                    slot.notifyReady(container);
                    break;
                default:
                    if (TextUtils.equals(slot.getType(), StringDecoder2.decode(new byte[]{}, 44))) {
                        container.setTagText(StringDecoder2.decode(new byte[]{}, 122));
                    }
                    if (response.getImgUrl() == null || response.getImgUrl().size() <= 0 || response.getImgUrl().get(0) == null) {
                        // A missing or null first image is a load failure for every slot type
                        // except one, which carries on to notifyReady without images.
                        if (!TextUtils.equals(slot.getType(), StringDecoder2.decode(new byte[]{}, 86))) {
                            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 177));
                            slot.notifyLoadFailed(StringDecoder.decode(new byte[]{}, 9), StringDecoder2.decode(new byte[]{}, 23), "", "");
                            return;
                        }
                    } else {
                        if (response.getImgUrl().size() > 1) {
                            container.setTagText(StringDecoder.decode(new byte[]{}, 223));
                        } else if (response.getImgUrl().size() == 1) {
                            container.setTagText(StringDecoder.decode(new byte[]{}, 187));
                        }
                        container.setImageUrls(response.getImgUrl());
                    }
                    LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 154) + slot.getSlotId());
                    slot.notifyReady(container);
                    break;
            }
            // Reached only by branches that called notifyReady, since every failure path returned
            // earlier.
            this.manager.mNativeBeans.put(slot.getSlotId(), container);
            return;
        }
        // Reached only when the SDK delivered a null or empty list.
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 212), StringDecoder2.decode(new byte[]{}, 210));
        slot.notifyLoadFailed(StringDecoder2.decode(new byte[]{}, 42), StringDecoder2.decode(new byte[]{}, 124), "", "");
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 75));
        slot.reportClick();
    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 1), StringDecoder2.decode(new byte[]{}, 237));
        slot.reportShow();
    }

    /**
     * The error code is turned into a string by concatenation. The message slot stays empty and
     * the SDK's code and message go in the last two arguments.
     */
    @Override
    public void onNoAD(AdError error) {
        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 119), StringDecoder.decode(new byte[]{}, 102) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, 178) + error.getErrorMsg());
        slot.notifyLoadFailed(StringDecoder.decode(new byte[]{}, 53), "", error.getErrorCode() + "", error.getErrorMsg());
    }
}
