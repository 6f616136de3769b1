/*
 * Drives the views of a background-style ad built from a virtual view tree. bindViews looks up
 * named children and keeps typed references to them. bindAd stores the ad data and touch point and
 * may start loading a background bitmap. bindAdInfo fills the rating, description and icon from
 * the ad's landing config. The show and hide methods switch between a static background layer and
 * a media view, and the media methods forward to that view. A blurred bitmap made asynchronously
 * is cached in a field for showBackground; bindViews must run first and bindAd before the methods
 * that read the ad.
 */
package com.vivo.mobilead.unified.base.view.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppInfo2;
import com.vivo.ad.model.LandingConfig;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache2.DiskCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.reward.RewardVideoView;
import com.vivo.mobilead.unified.base.vaf.view.AdMediaView;
import com.vivo.mobilead.unified.base.vaf.view.AdTextView;
import com.vivo.mobilead.unified.base.vaf.view.StarRatingView;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * Manages visibility and state of ad-related UI components for background-style ads.
 */
public class AdBackgroundView {

    /**
     * Used for the screen-orientation checks, for resource bitmaps and drawables, and by
     * isActivityFinishing.
     */
    private Context context;
    private String slotId;
    private ViewBase bottomView;               // Bottom container view
    private NativeImage coverImage;            // Cover image
    private NativeText titleText;              // App/product title
    private StarRatingView ratingView;         // Star rating display
    private NativeText ratingText;             // Numeric rating text
    private NativeText descText;               // Description text
    private NativeImage iconView;              // App icon
    private NativeText clickArea;              // Clickable area for gestures
    private AdMediaView mediaView;             // Media player view
    private AdTextView actionButton;           // CTA button
    private ViewBase backgroundView;           // Background layer
    private ViewBase logoView;                 // Ad logo

    /**
     * Set by bindAd and read by showBackground, startMedia, triggerAction, bindAdInfo and the
     * background-loading chain; it stays null until bindAd runs.
     */
    private AdData ad;
    private BackUrlInfo backUrlInfo;
    /**
     * Written only by the blur callback in applyBitmap, and only while the context's activity is
     * not finishing. showBackground uses it ahead of the disk cache while it is non-null and not
     * recycled.
     */
    private Bitmap blurredBitmap;              // Cached blurred background image
    /**
     * downX and downY are stored by bindAd and used only as arguments to mediaView.loadAd in
     * startMedia.
     */
    private int downX;
    private int downY;

    public AdBackgroundView(Context context) {
        this.context = context;
    }

    /**
     * Each media method does nothing when bindViews found no AdMediaView under the media name.
     */
    public void setMediaSound(boolean enable) {
        if (mediaView != null) {
            mediaView.setSound(enable);
        }
    }

    public boolean isClickAreaShown() {
        // True only when the click area was bound and its visibility equals 1, the value that
        // showClickArea and revealClickArea set.
        return clickArea != null && clickArea.getVisibility() == 1;
    }

    public boolean isLogoShown() {
        return logoView != null && logoView.getVisibility() == 1;
    }

    public void playMedia() {
        if (mediaView != null) {
            mediaView.play();
        }
    }

    /**
     * Only binds the current ad model to the button; before bindAd that model is null.
     */
    public void triggerAction() {
        if (actionButton != null) {
            actionButton.bindModel(ad);
        }
    }

    /**
     * Passes the slot, back-URL info and touch point stored by bindAd, so it is meaningful only
     * after bindAd.
     */
    public void startMedia() {
        if (mediaView != null) {
            mediaView.loadAd(ad, slotId, backUrlInfo, downX, downY);
        }
    }

    public void pauseMedia() {
        if (mediaView != null) {
            mediaView.pause();
        }
    }

    /**
     * Has the same effect as revealClickArea.
     */
    public void showClickArea() {
        if (clickArea != null) {
            clickArea.setVisibility(1);
        }
    }

    /**
     * Shows static background (poster/cover image), hides media.
     */
    public void showBackground() {
        // Sets logo and background to 1 and media to 2, the reverse of showMedia for the
        // background and media.
        if (logoView != null) {
            logoView.setVisibility(1);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(1);
        }
        if (mediaView != null) {
            mediaView.setVisibility(2);
        }

        // Bitmap choice order: a live blurred bitmap first, else the disk-cache entry keyed by the
        // player config's download URL, else null when the config or URL is empty.
        AppInfo2 cfg = ad.getPlayerConfig();
        String downloadUrl = (cfg == null) ? "" : cfg.getDownloadUrl();
        Bitmap bmp = (blurredBitmap == null || blurredBitmap.isRecycled())
                ? TextUtils.isEmpty(downloadUrl)
                ? null
                : DiskCache.getInstance().getBitmap(downloadUrl)
                : blurredBitmap;
        // Last fallback is a bitmap loaded by BitmapUtils from a fixed resource name.
        if (bmp == null) {
            bmp = BitmapUtils.getBitmap(this.context, StringDecoder2.decode(new byte[]{}, 112));
        }

        if (bmp != null) {
            Paint paint = null;
            // A repeating shader is used only when the bitmap's shape matches the orientation: in
            // portrait when height >= width (720x1280 qualifies), in landscape when width >=
            // height. A square bitmap qualifies in both; otherwise the bitmap is set as a plain
            // background image.
            if (DensityUtils.getOrientation(this.context) == Configuration.ORIENTATION_PORTRAIT) {
                if (bmp.getHeight() >= bmp.getWidth()) {
                    paint = new Paint();
                    paint.setShader(new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            } else {
                if (bmp.getHeight() <= bmp.getWidth()) {
                    paint = new Paint();
                    paint.setShader(new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            }

            // With no background view, the chosen bitmap is not applied anywhere.
            if (backgroundView != null) {
                if (paint != null) {
                    backgroundView.setShaderPaint(paint);
                } else {
                    backgroundView.setBackgroundImg(bmp);
                }
            }
        }
    }

    /**
     * Shows video/live media, hides background image.
     */
    public void showMedia() {
        if (logoView != null) {
            logoView.setVisibility(1);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(2);
        }
        if (mediaView != null) {
            mediaView.setVisibility(1);
            // Seeking to 0 before starting makes every switch to media play from the beginning.
            mediaView.seekTo(0);
            mediaView.startPlay();
        }
    }

    public void hideLogo() {
        if (logoView != null) {
            logoView.setVisibility(2);
        }
    }

    public void hideClickArea() {
        if (clickArea != null) {
            clickArea.setVisibility(2);
        }
    }

    public void revealClickArea() {
        if (clickArea != null) {
            clickArea.setVisibility(1);
        }
    }

    /**
     * Binds all UI components from the virtual view hierarchy.
     * Sets default visibility and attaches touch listener to the click area.
     *
     * @param listener click event listener
     * @param rootView parent view containing all ad components
     */
    public void bindViews(final RewardVideoView listener, final ViewBase rootView) {
        // A null root returns before any lookup, so every field keeps its previous value.
        if (rootView == null) {
            return;
        }

        // Logo & background
        logoView = rootView.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 42));
        backgroundView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 184));
        if (logoView != null) {
            logoView.setVisibility(View.VISIBLE);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(View.VISIBLE);
        }

        // Media
        ViewBase mediaBase = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 160));
        if (mediaBase instanceof AdMediaView) {
            mediaView = (AdMediaView) mediaBase;
        }

        // Title and cover are searched inside the bottom container, not the root. The third child
        // found there is hidden outright.
        ViewBase bottomBase = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 223));
        if (bottomBase != null) {
            ViewBase tempView = bottomBase.findViewBaseByName(StringDecoder.decode(new byte[]{}, 5));
            if (tempView instanceof NativeText) {
                titleText = (NativeText) tempView;
            }

            tempView = bottomBase.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 42));
            if (tempView instanceof NativeImage) {
                coverImage = (NativeImage) tempView;
            }

            tempView = bottomBase.findViewBaseByName(StringDecoder.decode(new byte[]{}, 63));
            if (tempView != null) {
                tempView.setVisibility(2); // GONE
            }
        }

        // The click area must be a NativeText to be kept; the touch listener goes on its native
        // Android view, when one exists.
        ViewBase clickAreaBaseView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 21));
        if (clickAreaBaseView instanceof NativeText) {
            clickArea = (NativeText) clickAreaBaseView;
            View targetView = clickArea.getNativeView();
            if (targetView != null) {

                // Consume touches only while the click area is clickable
                targetView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // While either flag holds, every touch event is consumed, so views beneath
                        // never see DOWN or MOVE. The listener is called only on ACTION_UP, with
                        // an empty string and four -999 arguments.
                        if (clickArea.isClickable() || clickArea.isClick2()) {
                            if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
                                listener.onViewClick(clickArea, clickArea.isAutoDL(), "", -999, -999, -999, -999);
                            }
                            return true; // Consume event
                        }
                        return false; // Pass through to underlying views
                    }
                });
            }
            // Default text is applied only when the template left the click area empty.
            if (com.vivo.advv.TextUtils.isEmpty(clickArea.getText())) {
                clickArea.setText(StringDecoder.decode(new byte[]{}, 185));
            }
        }

        ViewBase buttonBase = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 95));
        if (buttonBase instanceof AdTextView) {
            actionButton = (AdTextView) buttonBase;
        }

        ViewBase ratingBase = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 4));
        if (ratingBase instanceof StarRatingView) {
            ratingView = (StarRatingView) ratingBase;
        }

        ViewBase ratingTextBase = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 162));
        if (ratingTextBase instanceof NativeText) {
            ratingText = (NativeText) ratingTextBase;
        }

        ViewBase descBase = rootView.findViewBaseByName(StringDecoder2.decode(new byte[]{}, 166));
        if (descBase instanceof NativeText) {
            descText = (NativeText) descBase;
        }

        ViewBase iconBase = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 119));
        if (iconBase instanceof NativeImage) {
            iconView = (NativeImage) iconBase;
        }

        // Looked up at the root; bindAdInfo hides it when the ad has no landing config.
        bottomView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 93));
    }

    public void setMediaPaused(boolean paused) {
        if (mediaView != null) {
            mediaView.setPaused(paused);
        }
    }

    /**
     * Called from the blur callback so that a result arriving after the hosting activity finishes
     * is not stored.
     */
    private boolean isActivityFinishing(Context context) {
        // Guard against null context
        // Only Activity contexts can report finishing state
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        return false; // Non-Activity contexts are never "finishing"
    }

    public void setMediaMuted(boolean shouldMute) {
        if (mediaView != null) {
            mediaView.setMuted(shouldMute);
        }
    }

    /**
     * adData must be non-null because it is dereferenced at once. The background load starts only
     * when the ad has no icon URL.
     */
    public void bindAd(AdData adData, String slotId, BackUrlInfo info, int downX, int downY) {
        this.ad = adData;
        adData.getPageType();
        this.backUrlInfo = info;
        this.slotId = slotId;
        this.downX = downX;
        this.downY = downY;
        loadBackgroundIfNeeded();
    }

    /**
     * A null bitmap hides the cover instead of clearing it. The title is set only when non-empty,
     * so an empty title keeps the template's text.
     */
    public void setCoverImage(String title, Bitmap bitmap) {
        if (bitmap != null) {
            if (coverImage != null) {
                coverImage.setBitmap(bitmap);
            }
        } else if (coverImage != null) {
            coverImage.setVisibility(2); // Hide if no image
        }
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    public void bindAdInfo(Context context) {
        if (ad == null) {
            return;
        }

        // With a landing config the rating, description and icon are filled in. Without one, the
        // rating, rating text, bottom container, description and icon are all set to 2 instead.
        LandingConfig cfg = ad.getLandingConfig();
        if (cfg != null) {
            float ratingValue = 5;
            if (cfg == null) {
                ratingValue = 4.0f;
            } else {
                // Clamps the rating into 4..5: 3.2 becomes 4.0, 4.6 stays 4.6, and 7 becomes 5.0.
                // The rating text then shows it as "4.0", "4.6" or "5.0".
                float rating = cfg.getRating();
                float min = rating < 4.0f ? 4.0f : rating;
                ratingValue = min > 5.0f ? 5 : min;
            }

            if (ratingView != null) {
                ratingView.setRating(ratingValue);
            }

            if (ratingText != null) {

                // Fallback to numeric star rating if no explicit rating text exists
                if (com.vivo.advv.TextUtils.isEmpty(ratingText.getText())) {
                    ratingText.setText(ratingValue + "");
                }
            }

            // The description is written, with a fixed suffix appended, only when the template
            // text is empty and the config supplies non-empty text.
            if (descText != null && com.vivo.advv.TextUtils.isEmpty(descText.getText())) {
                String txt = cfg.getDescText();
                if (!com.vivo.advv.TextUtils.isEmpty(txt)) {
                    descText.setText(txt + StringDecoder.decode(new byte[]{}, 238));
                }
            }

            // A drawable from a fixed name is used only when the icon has no source set.
            if (iconView != null && com.vivo.advv.TextUtils.isEmpty(iconView.getSrc())) {
                Drawable iconDrawable = DrawableUtils.loadDrawable(context, StringDecoder.decode(new byte[]{}, 134));
                iconView.setImageDrawable(iconDrawable, true);
            }
        } else {
            if (ratingView != null) {
                ratingView.setVisibility(2);
            }
            if (ratingText != null) {
                ratingText.setVisibility(2);
            }
            if (bottomView != null) {
                bottomView.setVisibility(2);
            }
            if (descText != null) {
                descText.setVisibility(2);
            }
            if (iconView != null) {
                iconView.setVisibility(2);
            }
        }
    }

    public void setMediaListener(MediaCallback callback) {
        if (mediaView != null) {
            mediaView.setMediaCallback(callback);
        }
    }

    public void destroyMedia() {
        if (mediaView != null) {
            mediaView.destroy();
        }
    }

    /**
     * Runs only from bindAd, so the ad is already set. An ad with an icon URL never loads a
     * background bitmap here.
     */
    private void loadBackgroundIfNeeded() {
        if (TextUtils.isEmpty(this.ad.getIconUrl())) {
            loadBackgroundBitmap(this.ad);
        }
    }

    /**
     * The player config's download URL is the key here, the same key showBackground reads from the
     * disk cache.
     */
    private void loadBackgroundBitmap(AdData ad) {
        int interactionType = ad.getInteractionType();
        AppInfo2 cfg = ad.getPlayerConfig();
        if (cfg == null) {
            return;
        }

        final String key = cfg.getDownloadUrl();

        // Only these interaction types load a background
        if (interactionType == 2 || interactionType == 8 || interactionType == 12) {
            // isSdkReady selects an asynchronous load through ImageLoader; otherwise the disk
            // cache is read synchronously on the calling thread.
            if (ad.isSdkReady()) {
                // Load asynchronously through the image loader
                ImageLoader.getInstance().loadImage(key, new ImageLoadListener() {

                    @Override
                    public void onBitmapLoaded(String imageUrl, Bitmap result) {
                        // This may run well after bindAd; applyBitmap reads this.ad at that
                        // moment, not the ad that started the load.
                        applyBitmap(result);
                    }
                });
            } else {
                applyBitmap(DiskCache.getInstance().getBitmap(key));
            }
        }
    }

    /**
     * Stops without blurring for a null or recycled bitmap, a missing landing config, or
     * background mode 0.
     */
    private void applyBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        if (this.ad.getLandingConfig() == null) {
            return;
        }

        if (this.ad.getLandingConfig().getBackgroundMode() == 0) {
            return;
        }

        // Uses the same shape rule as showBackground: portrait needs width <= height, landscape
        // width >= height. A 1920x1080 bitmap is blurred in landscape but not in portrait.
        boolean needBlur = DensityUtils.getOrientation(this.context) == Configuration.ORIENTATION_PORTRAIT ? bitmap.getWidth() <= bitmap.getHeight() : bitmap.getWidth() >= bitmap.getHeight();
        if (needBlur) {
            // The blurred result is only stored; it appears on screen when showBackground is next
            // called.
            BlurUtils.blur(bitmap, 1.0f, 20, new BlurUtils.BlurCallback() {

                @Override
                public void onSuccess(Bitmap blurredBitmap) {
                    // Skip if the hosting activity is finishing
                    if (!isActivityFinishing(context) && blurredBitmap != null && !blurredBitmap.isRecycled()) {
                        AdBackgroundView.this.blurredBitmap = blurredBitmap;
                    }
                }

                @Override
                public void onFailed() {
                    // Processing failed; only log it
                    LogUtil.log(StringDecoder2.decode(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 227));
                }
            });
        }
    }
}
