/*
 * Loads and shows vivo unified interstitial ads, one per AdSlot, keeping each created ad in a
 * SparseArray keyed by the slot id. loadAd builds the ad from the slot's position id and registers
 * listeners that pass SDK events (ready, show, click, close, load failure, video error) to the
 * slot. It then stores the ad and starts either a plain or a video load, depending on the slot
 * type. showAd later finds the ad by the same id, so loadAd must run first for that slot; close,
 * load failure and video error each remove the entry again.
 */
package ad.splash.vivo;

import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import app.core.ActivityHolder;
import app.report.upload.ReportUploader;
import app.util.LogUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ads.adapter.AdSlot;
import ads.adapter.ViewHost;

public class VivoInterstitialManager {
    /**
     * Maps slot id to its live ad. Entries are added by loadAd and removed on close, failure,
     * video error, destroyAd or removeAd; a second loadAd for the same slot id replaces the
     * earlier entry.
     */
    public SparseArray<UnifiedVivoInterstitialAd> ads = new SparseArray<>();

    public VivoInterstitialManager() {
    }

    /**
     * Static accessor to the map, used by the anonymous listeners through
     * VivoInterstitialManager.this.
     */
    public static SparseArray getAds(VivoInterstitialManager manager) {
        return manager.ads;
    }

    /**
     * A null slot is ignored; otherwise the slot is notified, released, and its ad is dropped from
     * the map. onAdClose calls this, so closing an ad ends the slot's lifecycle.
     */
    public void destroyAd(AdSlot slot) {

        if (slot != null) {
            slot.onDestroy();
            slot.release();
            ads.remove(slot.getSlotId());
        }
    }

    /**
     * Requires a non-null slot, since its position id and slot id are read before any callback
     * checks for null.
     */
    public void loadAd(final AdSlot slot) {
        String posId = slot.getPosId();
        AdParams.Builder builder = new AdParams.Builder(posId);
        // The ad is bound to the activity that ActivityHolder holds at load time, not the one
        // passed to showAd later.
        final UnifiedVivoInterstitialAd ad = new UnifiedVivoInterstitialAd(ActivityHolder.getAppContextHolder().getActivity()
                , builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdClick() {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 198));
                if (slot != null) {
                    slot.onClick();
                }
            }

            @Override
            public void onAdClose() {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 155), StringDecoder2.decode(new byte[]{}, 156));
                if (slot != null) {
                    destroyAd(slot);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 193) + vivoAdError.toString());
                if (slot != null) {
                    slot.onFailed(StringDecoder2.decode(new byte[]{}, 83), "", "" + vivoAdError.getCode(), vivoAdError.getMsg());
                    // On load failure the entry is dropped but the slot is not released, so a
                    // later showAd for this slot reports a show failure.
                    getAds(VivoInterstitialManager.this).remove(slot.getSlotId());
                }
            }

            @Override
            public void onAdReady() {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 133));
                if (slot != null) {
                    // Reports readiness to the slot and also marks it ready.
                    slot.onReady();
                    slot.markReady();
                }
            }

            @Override
            public void onAdShow() {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 161), StringDecoder2.decode(new byte[]{}, 4));
                if (slot != null) {
                    slot.onShow();
                }
                // Copies the slot's retry count into a shared static field of ReportUploader,
                // replacing the value stored for any earlier shown ad.
                ReportUploader.retryCount = slot.getRetryCount();
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 148) + ReportUploader.retryCount);
            }
        });
        ad.setMediaListener(new MediaListener() {
            @Override
            public void onVideoCached() {
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 20),
                        StringDecoder2.decode(new byte[]{}, 200));
            }

            @Override
            public void onVideoCompletion() {
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 250),
                        StringDecoder.decode(new byte[]{}, 87));
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 150),
                        StringDecoder.decode(new byte[]{}, 97)
                        + vivoAdError.getCode() + StringDecoder2.decode(new byte[]{}, 113) + vivoAdError.getMsg());
                if (slot != null) {
                    // A video error releases the slot and drops its ad without calling onDestroy.
                    slot.onVideoFailed("", vivoAdError.getMsg());
                    slot.release();
                    getAds(VivoInterstitialManager.this).remove(slot.getSlotId());
                }

            }

            @Override
            public void onVideoPause() {
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 39),
                        StringDecoder.decode(new byte[]{}, 58));
            }

            @Override
            public void onVideoPlay() {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 167),
                        StringDecoder2.decode(new byte[]{}, 123));
            }

            @Override
            public void onVideoStart() {
                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 32),
                        StringDecoder2.decode(new byte[]{}, 6));
            }
        });

        // Stored before loading starts, so callbacks that remove by slot id can find the entry.
        this.ads.put(slot.getSlotId(), ad);

        // The slot type chooses the load path: one type value uses loadAd, and any other value
        // uses loadVideoAd.
        if (TextUtils.equals(slot.getType(), StringDecoder2.decode(new byte[]{}, 142))) {
            ad.loadAd();
        } else {
            ad.loadVideoAd();
        }
    }


    /**
     * Forgets the ad without notifying or releasing the slot.
     */
    public void removeAd(AdSlot slot) {
        if (slot != null) {
            this.ads.remove(slot.getSlotId());
        }
    }

    public void showAd(AdSlot slot, ViewHost viewHost) {
        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 95), StringDecoder2.decode(new byte[]{}, 220) + slot.getSlotId());
        // Requires a non-null slot, since its id is read first.
        UnifiedVivoInterstitialAd ad = ads.get(slot.getSlotId());
        if (ad != null) {
            // The slot type chooses showAd or showVideoAd, and only the video path uses the host's
            // activity.
            if (TextUtils.equals(slot.getType(), StringDecoder2.decode(new byte[]{}, 108))) {
                ad.showAd();
            } else {
                ad.showVideoAd(viewHost.getActivity());
            }
        } else if (slot != null) {
            // With no stored ad for the id (never loaded, or already removed), the slot gets a
            // show-failure callback instead.
            slot.onShowFailed(StringDecoder2.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 135), "", "");
        }
    }

}
