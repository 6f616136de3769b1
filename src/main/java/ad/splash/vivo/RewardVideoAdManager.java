/*
 * Loads and shows vivo rewarded-video ads, keeping one SDK ad object per slot id in a sparse
 * array. loadAd builds the ad with a listener that reports ready, show, click and failure back to
 * the slot, then starts loading. showAd must later be called with the same slot so the stored
 * object is found. Closing the ad goes through releaseAd, which turns the shared rewardVerified
 * flag into either a reward or a show failure and then finishes the slot. Since that flag is a
 * single field reset on each show, the manager tracks one showing ad at a time.
 */
package ad.splash.vivo;

import android.util.SparseArray;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ads.adapter.AdManager;
import ads.adapter.AdSlot;
import ads.adapter.ViewHost;
import app.report.upload.ReportUploader;
import app.util.LogUtil;

/**
 * 激励视频
 *
 */
public class RewardVideoAdManager {

    /**
     * Keyed by slot id. A second load for the same id replaces the earlier entry without
     * destroying it.
     */
    public SparseArray<UnifiedVivoRewardVideoAd> ads = new SparseArray<>();

    /**
     * The SDK's reward callback sets this and releaseAd reads it. It is cleared at the start of
     * each show so a previous ad's reward never carries over.
     */
    public boolean rewardVerified = false;

    public void loadAd(final AdSlot slot) {

        final AdParams.Builder builder = new AdParams.Builder(slot.getPositionId());
        UnifiedVivoRewardVideoAd unifiedVivoRewardVideoAd = new UnifiedVivoRewardVideoAd(AdManager.getInstance().getApplication(), builder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 72) + slot.getId());
                // The slot is marked ready before success is notified, so anything reacting to the
                // notification sees a ready slot.
                slot.markReady();
                slot.notifyLoadSuccess(); // 广告加载成功
            }

            @Override
            public void onAdShow() {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 103), StringDecoder2.decode(new byte[]{}, 178));

                slot.notifyShow();
                // This copies the slot's retry count into a static uploader field, so the field
                // reflects whichever ad was shown last.
                ReportUploader.retryCount = slot.getRetryCount();
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 158) + ReportUploader.retryCount);
            }

            @Override
            public void onAdClose() {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 168));
                // Close is the point where the reward or failure is decided and the slot is
                // finished.
                releaseAd(slot);
            }

            @Override
            public void onAdClick() {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 50), StringDecoder2.decode(new byte[]{}, 136));
                slot.notifyClick();
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 24) + error.getCode() + StringDecoder2.decode(new byte[]{}, 196) + error.getMsg());
                slot.notifyLoadFailed(StringDecoder2.decode(new byte[]{}, 161), "", error.getCode() + "", error.getMsg());
            }

            @Override
            public void onRewardVerify() {
                rewardVerified = true;
            }
        });

        // showAd looks the ad up by this same id and does not check readiness itself.
        ads.put(slot.getId(), unifiedVivoRewardVideoAd);

        unifiedVivoRewardVideoAd.loadAd();
    }

    /**
     * Always reports no cached ad, so callers cannot count on a preloaded ad here.
     */
    public boolean isCached() {
        return false;
    }

    public void showAd(final AdSlot slot, final ViewHost host) {

        rewardVerified = false;
        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 220) + slot.getId());
        // Null means the ad was never loaded, or was already dropped by releaseAd or removeAd.
        UnifiedVivoRewardVideoAd unifiedVivoRewardVideoAd = ads.get(slot.getId());
        if (unifiedVivoRewardVideoAd != null) {
            unifiedVivoRewardVideoAd.setMediaListener(new MediaListener() {
                @Override
                public void onVideoPlay() {
                    LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 64), StringDecoder.decode(new byte[]{}, 162));
                }

                @Override
                public void onVideoStart() {
                    LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 156));
                }

                @Override
                public void onVideoPause() {
                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 205), StringDecoder2.decode(new byte[]{}, 107));
                }

                @Override
                public void onVideoCompletion() {
                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 83), StringDecoder2.decode(new byte[]{}, 69));
                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 249), StringDecoder2.decode(new byte[]{}, 170) + slot.getId());
                }

                @Override
                public void onVideoError(VivoAdError error) {
                    LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 214) + error.toString());
                    // A playback error reports a show failure and finishes the slot right away.
                    slot.notifyShowFailed(StringDecoder.decode(new byte[]{}, 108), "", error.getCode() + StringDecoder2.decode(new byte[]{}, 162), error.getMsg());
                    slot.finish();
                }

                @Override
                public void onVideoCached() {
                }
            });
            // The SDK shows the video over the host's activity.
            unifiedVivoRewardVideoAd.showAd(host.getActivity());
        } else {
            slot.notifyShowFailed(StringDecoder.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 33), "", ""); // 广告展示失败，未加载也可能被释放
            slot.finish();
        }
    }

    public void onDestroy() {
    }

    public void onStop() {
    }

    /**
     * For example, if the user watches to the end, onRewardVerify sets the flag and closing
     * notifies a reward. If the user closes early, the flag is still false and a show failure is
     * reported instead. In either case the slot is finished and its entry dropped.
     */
    public void releaseAd(AdSlot slot) {
        if (rewardVerified) {
            slot.notifyReward();
        } else {
            // 用户未观看完成
            slot.notifyShowFailed(StringDecoder.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 224), "", "");
        }
        slot.finish();

        // 移除广告对象，但是不释放
        ads.remove(slot.getId());
    }

    /** The SDK's video screen handles back itself: the app does nothing. */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Drops the entry without destroying the SDK ad or notifying the slot.
     */
    public void removeAd(AdSlot slot) {
        ads.remove(slot.getId());
    }
}
