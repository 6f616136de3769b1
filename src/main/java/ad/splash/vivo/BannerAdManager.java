/*
 * Manages vivo unified banner ads for each ad slot, keyed by slot id in two SparseArrays: one
 * holds the SDK ad object, the other the view it delivers. openBanner builds the ad with a
 * 30-second refresh interval, stores it and starts loading. Its listener then stores the ready
 * view, reshapes the view's nested containers and passes it to the ViewHost, and forwards show,
 * click, failure and close events to the AdSlot. closeBanner and clearTimeOutAd both remove a
 * slot's view and destroy its ad, but only closeBanner reports onClosed and resets the shared
 * showing flag.
 */
package ad.splash.vivo;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import ads.adapter.AdManager;
import app.util.LogUtil;
import ads.adapter.AdSlot;
import ads.adapter.ViewHost;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class BannerAdManager {
    private static final String AGENTNAME = null;
    private static final String TAG = null;

    /**
     * A single flag for the whole manager, not one per slot: onAdShow of any slot sets it and
     * closeBanner of any slot clears it, and onAdClose acts only while it is true.
     */
    private boolean isBannerShowing;

    /**
     * Entries are added in openBanner and removed by closeBanner and clearTimeOutAd.
     */
    private SparseArray<UnifiedVivoBannerAd> bannerAds = new SparseArray<>();
    /**
     * A view is stored only once onAdReady fires, so a non-null entry means the SDK has delivered
     * a view for that slot.
     */
    private SparseArray<View> bannerViews = new SparseArray<>();

    /**
     * Only drives the slot's own callbacks; the SDK request itself starts in openBanner.
     */
    public void loadBanner(AdSlot adSlot) {
        adSlot.onPrepare();
        adSlot.onLoad();
    }

    public void openBanner(final AdSlot adSlot, final ViewHost viewHost) {
        final AdParams.Builder builder = new AdParams.Builder(adSlot.getPosId());
        // Asks the SDK to reload the banner content every 30 seconds while it stays in use.
        builder.setRefreshIntervalSeconds(30);

        UnifiedVivoBannerAd unifiedVivoBannerAd = new UnifiedVivoBannerAd(viewHost.getActivity(), builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 208));

                // Stored first so that a later closeBanner or clearTimeOutAd for this slot can
                // find and remove the view.
                bannerViews.put(adSlot.getSlotId(), view);

                adSlot.onReady();

                if (viewHost != null) {
                    try {
                        // Let the SDK's nested containers wrap their content and pin the inner layout to the bottom
                        if (view instanceof RelativeLayout) {
                            // The casts expect a RelativeLayout holding three nested FrameLayouts;
                            // any other shape throws, the catch below absorbs it, and the view is
                            // then attached without reshaping.
                            FrameLayout frameLayout = (FrameLayout) ((RelativeLayout) view).getChildAt(0);
                            FrameLayout frameLayout1 = (FrameLayout) frameLayout.getChildAt(0);
                            FrameLayout frameLayout2 = (FrameLayout) frameLayout1.getChildAt(0);
                            LinearLayout linearLayout = null;
                            if (frameLayout2.getChildAt(0) instanceof LinearLayout) {
                                linearLayout = (LinearLayout) frameLayout2.getChildAt(0);
                            }

                            if (linearLayout instanceof LinearLayout) {
                                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                                frameLayout.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
                                frameLayout1.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
                                frameLayout2.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
                                // Clears only the bottom padding and keeps the other three sides
                                // as they are.
                                frameLayout2.setPadding(frameLayout2.getPaddingLeft(), frameLayout2.getPaddingTop(), frameLayout2.getPaddingRight(), 0);
                                layoutParams1.gravity = Gravity.BOTTOM;
                                layoutParams1.bottomMargin = 0;
                                // Adds 10 pixels of bottom padding, since setPadding takes pixels
                                // rather than dp.
                                linearLayout.setPadding(linearLayout.getPaddingLeft(), linearLayout.getPaddingTop(), linearLayout.getPaddingRight(), 10);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Applied whether or not the reshaping succeeded, so the banner always sits
                    // bottom-centre at its natural size.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    view.setLayoutParams(params);
                    // The view reaches the host only after its layout params are set.
                    viewHost.executeScript(view, StringDecoder.decode(new byte[]{}, 124));
                }
            }

            @Override
            public void onAdShow() {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 170));
                // Set before the slot is notified; onAdClose checks this flag before it tears
                // anything down.
                isBannerShowing = true;
                if (adSlot != null) {
                    adSlot.onShow();
                    adSlot.notifyShown();
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 132));
                if (adSlot != null) {
                    adSlot.onClick();
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 71) + vivoAdError);
                if (adSlot != null) {

                    // The numeric error code becomes a string by concatenation; for example, code
                    // 402 is passed as "402".
                    adSlot.onFailed(StringDecoder.decode(new byte[]{}, 219), "", vivoAdError.getCode()+"", vivoAdError.getMsg());
                }
            }

            @Override
            public void onAdClose() {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 189), StringDecoder2.decode(new byte[]{}, 79));
                // A close from the SDK removes the banner only if a view was delivered and the
                // shared flag is set; otherwise the call does nothing.
                if (null != bannerViews.get(adSlot.getSlotId()) && isBannerShowing) {
                    closeBanner(adSlot);
                }
            }
        });

        // Registered before loadAd so that closeBanner or clearTimeOutAd can destroy the ad while
        // it is still loading.
        bannerAds.put(adSlot.getSlotId(), unifiedVivoBannerAd);


        unifiedVivoBannerAd.loadAd();


    }

    public void closeBanner(AdSlot adSlot) {
        // If no view has arrived yet, onClosed is not reported, but the ad object is still
        // destroyed below.
        if (bannerViews.get(adSlot.getSlotId()) != null) {
            View view = bannerViews.get(adSlot.getSlotId());
            bannerViews.remove(adSlot.getSlotId());
            AdManager.removeView(view);
            if (adSlot != null) {
                adSlot.onClosed();
            }
        }
        UnifiedVivoBannerAd unifiedVivoBannerAd = bannerAds.get(adSlot.getSlotId());
        if (unifiedVivoBannerAd != null) {
            unifiedVivoBannerAd.destroy();
        }
        bannerAds.remove(adSlot.getSlotId());

        // Reset no matter which slot was closed.
        isBannerShowing = false;
    }

    public void loadOfferWall(AdSlot adSlot) {
    }

    public void openOfferWall(AdSlot adSlot) {
    }

    /**
     * Tears down the same state as closeBanner, but sends no onClosed callback and leaves
     * isBannerShowing unchanged.
     */
    public void clearTimeOutAd(AdSlot adSlot) {
        int slotId = adSlot.getSlotId();
        UnifiedVivoBannerAd unifiedVivoBannerAd = bannerAds.get(slotId);
        if (unifiedVivoBannerAd != null) {
            unifiedVivoBannerAd.destroy();
        }

        View view = bannerViews.get(slotId);
        if (view != null) {
            AdManager.removeView(view);
        }

        bannerAds.remove(slotId);
        bannerViews.remove(slotId);
    }
}
