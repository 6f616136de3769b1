/*
 * Manages vivo floating icon ads, keyed by slot id. loadIconAD creates an ad, stores it in a
 * SparseArray and loads it. openIconAd shows a loaded ad at a position read from slot parameters.
 * closeIconAd and clearTimeOutAd destroy an ad and drop it from the array. Listener callbacks pass
 * load, show, click, close and failure events on to the AdSlot. A shared canLoadIconAD flag allows
 * one icon load at a time: it turns false when an ad becomes ready and true again on close, and a
 * load asked for in between waits in pendingSlot until then.
 */
package ad.splash.vivo;

import android.util.SparseArray;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import ads.adapter.AdSlot;
import ads.adapter.ViewHost;
import app.core.ActivityHolder;
import app.util.LogUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * 浮层icon广告
 */
public class FloatIconAdManager {
    private final static String TAG = null;
    private UnifiedVivoFloatIconAd unifiedVivoFloatIconAd;
    /**
     * Holds one ad per slot id; an entry is added before loadAd runs and is removed on close,
     * timeout, load or show failure, or onDestroy.
     */
    private SparseArray<UnifiedVivoFloatIconAd> iconAdArray = new SparseArray<>();
    /**
     * False from onAdReady until closeIconAd runs; while it is false, loadIconAD only records the
     * slot.
     */
    private boolean canLoadIconAD = true;
    /**
     * Set when showAd is called and cleared on close, so onAdFailed can tell a show failure from a
     * load failure.
     */
    private boolean adOpened;
    /**
     * Only the latest deferred slot is kept; a second blocked call replaces the first.
     */
    private AdSlot pendingSlot;

    /**
     * Destroys and forgets the slot's ad if one is held, and does nothing otherwise; unlike
     * closeIconAd it neither notifies the slot nor resets canLoadIconAD or replays pendingSlot.
     */
    public void clearTimeOutAd(AdSlot slot) {
        UnifiedVivoFloatIconAd floatIconAd = iconAdArray.get(slot.getSlotId());
        if (floatIconAd != null) {
            floatIconAd.destroy();
            iconAdArray.remove(slot.getSlotId());
        }
    }

    public void closeIconAd(AdSlot slot) {
        UnifiedVivoFloatIconAd floatIconAd = iconAdArray.get(slot.getSlotId());
        // Closing a slot with no stored ad only reports an error, leaving the load flag and
        // pending slot unchanged.
        if (floatIconAd == null) {
            slot.reportError(StringDecoder.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 205), "", "");
            return;
        }
        slot.onClosed();
        floatIconAd.destroy();
        iconAdArray.remove(slot.getSlotId());
        // The flag is reset before the deferred slot is replayed, so that loadIconAD call passes
        // its check instead of being parked again.
        canLoadIconAD = true;
        if (pendingSlot != null) {
            AdSlot sl = pendingSlot;
            // Cleared before the replay so the same slot is not loaded twice and the replayed call
            // can park a new slot if needed.
            pendingSlot = null;
            loadIconAD(sl);
        }
    }

    public void loadIconAD(AdSlot slot) {
        if (!canLoadIconAD) {
            pendingSlot = slot;
            return;
        }

        AdParams adParams = new AdParams.Builder(slot.getCodeId()).build();
        // The ad is built against the activity held by ActivityHolder at load time, not the
        // ViewHost activity later passed to openIconAd.
        UnifiedVivoFloatIconAd unifiedVivoFloatIconAd = new UnifiedVivoFloatIconAd(ActivityHolder.getAppContextHolder().getActivity(), adParams, new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdClick() {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 43));
                slot.onClicked();
            }

            @Override
            public void onAdClose() {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 12), StringDecoder2.decode(new byte[]{}, 188));
                // Cleared before closeIconAd, which notifies the slot and may start the pending
                // load.
                adOpened = false;
                closeIconAd(slot);
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 177) + error.getCode() + StringDecoder2.decode(new byte[]{}, 43) + error.getMsg());
                // The failed ad is dropped from the array without destroy; if openIconAd already
                // ran, the slot gets a show failure followed by a close, otherwise a load failure.
                iconAdArray.remove(slot.getSlotId());
                if (adOpened) {
                    slot.onShowFailed("" + error.getCode(), error.getMsg());
                    slot.onClosed();
                } else {
                    slot.onLoadFailed("" + error.getCode(), error.getMsg());
                }
            }

            @Override
            public void onAdReady() {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 129), StringDecoder2.decode(new byte[]{}, 238) + slot.getSlotId());
                // Blocks further loads until this ad is closed.
                canLoadIconAD = false;
                slot.onLoaded();
                slot.onReady();
            }

            @Override
            public void onAdShow() {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 221), StringDecoder2.decode(new byte[]{}, 100));
                slot.onShown();
                slot.onExposed();
            }
        });
        // Stored before loadAd so callbacks and later open or close calls can find it by slot id.
        iconAdArray.put(slot.getSlotId(), unifiedVivoFloatIconAd);
        unifiedVivoFloatIconAd.loadAd();
    }


    public void onDestroy() {
        // Destroys each held ad, then empties the array; canLoadIconAD and pendingSlot keep their
        // values.
        for (int i = 0; i < iconAdArray.size(); i++) {
            UnifiedVivoFloatIconAd floatIconAd = iconAdArray.valueAt(i);
            if (floatIconAd != null) {
                floatIconAd.destroy();
            }
        }
        iconAdArray.clear();
    }

    public void openIconAd(AdSlot slot, ViewHost viewHost) {
        UnifiedVivoFloatIconAd floatIconAd = iconAdArray.get(slot.getSlotId());
        // A missing view host, host activity or loaded ad each reports its own error and returns
        // before anything is shown.
        if (viewHost == null) {
            slot.reportError(StringDecoder.decode(new byte[]{}, 95), StringDecoder2.decode(new byte[]{}, 152), "", "");
            return;
        }
        if (viewHost.getActivity() == null) {
            slot.reportError(StringDecoder.decode(new byte[]{}, 163), StringDecoder2.decode(new byte[]{}, 11), "", "");
            return;
        }
        if (floatIconAd == null) {
            slot.reportError(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 207), "", "");
            return;
        }
        // Position starts at -2 and size at WRAP_CONTENT, and each value is replaced only by a
        // non-empty slot parameter parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException; for example, a width of "120" and an empty height give 120 by
        // WRAP_CONTENT.
        int x = -2, y = -2;
        String ww = slot.getParam(StringDecoder.decode(new byte[]{}, 239));
        int w = FrameLayout.LayoutParams.WRAP_CONTENT;
        if (ww.length() > 0) w = Integer.parseInt(ww);
        String hh = slot.getParam(StringDecoder.decode(new byte[]{}, 175));
        int h = FrameLayout.LayoutParams.WRAP_CONTENT;
        if (hh.length() > 0) h = Integer.parseInt(hh);
        FrameLayout.LayoutParams
                lp = new FrameLayout.LayoutParams(w, h);
        ww = slot.getParam(StringDecoder2.decode(new byte[]{}, 156));
        if (ww.length() > 0) x = Integer.parseInt(ww);
        hh = slot.getParam(StringDecoder2.decode(new byte[]{}, 231));
        if (hh.length() > 0) y = Integer.parseInt(hh);
        lp.setMargins(x, y, -1, -1);
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 198), StringDecoder2.decode(new byte[]{}, 189) + slot.getType() + StringDecoder2.decode(new byte[]{}, 195) + x + StringDecoder2.decode(new byte[]{}, 243) + y + StringDecoder2.decode(new byte[]{}, 132) + w + StringDecoder.decode(new byte[]{}, 243) + h);
        // Set before showAd so that a failure reported during showing is treated as a show
        // failure.
        adOpened = true;
        floatIconAd.showAd(viewHost.getActivity(), x, y);
    }
}
