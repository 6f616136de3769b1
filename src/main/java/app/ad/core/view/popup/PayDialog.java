/*
 * Builds a native ad banner view and fills it with the ad's title, text, media, logo and
 * call-to-action. setupView reads the layout type from appInfo. Types 9, 10 and 11 get a bare
 * frame with a logo and close button; every other type inflates a layout with title, body, media
 * and action views. Click handling is wired afterwards. onBind then uses adjustLayoutForType both
 * to size the view and to choose between filling that content and a fallback path that ends in
 * onItemClicked. Media comes from a bitmap adCore already holds or from a URL loaded later, and
 * the bitmap kept in cachedBitmap is freed by recycle().
 */
package app.ad.core.view.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ratioview.RatioFrameLayout;
import com.ex.xxzmc.vivo.R;

import ads.adapter.AdSlot;
import ads.adapter.ViewHost;
import adsdk.core.ads.bean.AdContainer;
import app.banner.view.AdViewBinder;
import app.banner.view.BannerView;
import app.image.loader.ImageLoader;
import app.util.LogUtil;
import app.ui.DensityUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class PayDialog extends BannerView {

    public TextView titleText;
    public TextView bodyText;
    public RatioFrameLayout mediaContainer;
    public TextView ctaText;
    public ImageView closeButton;
    public ViewGroup container;
    public LinearLayout bodyLayout;
    /**
     * Copied from appInfo in setupView; it picks the build path there, and the height and line
     * counts in adjustLayoutForType.
     */
    public int layoutType;
    /**
     * Pixel height of this view, converted from the dp value chosen in adjustLayoutForType.
     */
    public int heightPx;
    /**
     * Bitmap owned by this view, set by the image callback in fillMedia or as the RGB_565 copy in
     * onBitmapLoaded; recycle() frees it and sets it to null.
     */
    public Bitmap cachedBitmap;


    public PayDialog(Context context, AdContainer config) {
        super(context, config);
        //解码结果未使用
        StringDecoder2.decode(new byte[]{}, 208);
    }

    /**
     * Static accessors let the anonymous image callbacks reach private state; setCachedBitmap
     * returns its argument so the caller can use the stored value directly.
     */
    public static Bitmap setCachedBitmap(PayDialog dialog, Bitmap bitmap) {
        dialog.cachedBitmap = bitmap;
        return bitmap;
    }

    /**
     * Both this and getHostManager return the same appInfo field; the image callbacks check the
     * result for null before touching any views.
     */
    public static AdSlot getAdManager(PayDialog dialog) {
        return dialog.appInfo;
    }

    public static AdSlot getHostManager(PayDialog dialog) {
        return dialog.appInfo;
    }

    public static Bitmap getCachedBitmap(PayDialog dialog) {
        return dialog.cachedBitmap;
    }

    @Override
    public void onBind(ViewHost host) {
        // A view that already has a parent is not filled a second time; the call is logged and
        // reported through appInfo, and binding stops.
        if (getParent() != null) {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 109), StringDecoder2.decode(new byte[]{}, 174) + this);
            appInfo.reportEvent(StringDecoder2.decode(new byte[]{}, 223), StringDecoder2.decode(new byte[]{}, 243), "", "");
            return;
        }
        // For every type except 9, 10 and 11 this returns true, and the inflated views are filled
        // and refreshed. It also replaces this view's layout params with the computed height.
        if (adjustLayoutForType()) {
            fillContent(host);
            refresh(host);

        } else {
            // Types 9, 10 and 11 come here. ctaText is never set by initCloseLayout, so on this
            // path onItemClicked starts no pulse animation unless ctaText was set earlier.
            fallbackShown = true;
            if (viewBinder != null) {
                applyLayoutParams(viewBinder.build());
            }
            onItemClicked(host, getAdType());
        }
    }

    /**
     * Bare layout for types 9 to 11: a full-size frame with an optional logo in the top-left
     * corner and a close button. The logo's wrapper carries the media id lc8 that the binder is
     * told about.
     */
    public final void initCloseLayout() {
        container = new FrameLayout(getContext());
        addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //绑定控件
        viewBinder = new AdViewBinder.ViewIdBinderHelper(container);
        viewBinder.setMediaId(R.id.lc8);

        //关闭按钮
        int size = DensityUtils.dp2px(getContext(), 18.0f);
        //logo
        if (adCore.getLogoView() != null) {
            View logoView = adCore.getLogoView();
            try{
                //只在view if is attach 情况下才需要remove
                if (logoView.getParent() != null)
                {
                    ((ViewGroup)logoView.getParent()).removeView(logoView);

                }
            }catch (Throwable e)
            {
                e.printStackTrace();
            }

            FrameLayout ad_logo = new FrameLayout(getContext());
            ad_logo.setId(R.id.lc8);

            int logo_size = DensityUtils.dp2px(getContext(), 2.0f);
            FrameLayout.LayoutParams lp_logo = new FrameLayout.LayoutParams(logo_size, logo_size);

            // The logo is inset by half the 18 dp close-button size, so it sits inside the
            // button's top-left area.
            int margin = size / 2;
            lp_logo.gravity = Gravity.LEFT | Gravity.TOP;
            lp_logo.leftMargin = margin;
            lp_logo.topMargin = margin;
            ad_logo.addView(logoView);
            container.addView(ad_logo, lp_logo);
        }

        //关闭按钮
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        container.addView(closeButton, lp);

    }

    @Override
    public String getAdType() {
        // Fixed ad type string that onBind passes to onItemClicked on the fallback path.
        return StringDecoder.decode(new byte[]{}, 122);
    }


    @Override
    public void onItemClicked(ViewHost host, String adType) {
        super.onItemClicked(host, adType);
        if (this.ctaText == null) {
            return;
        }
        // Two animators run together on ctaText, each taking its property from 1.0 down to 0.8 and
        // back within 1000 ms and repeating without end. This gives a continuous pulse until the
        // set is stopped.
        animatorSet = new AnimatorSet();
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(ctaText, StringDecoder.decode(new byte[]{}, 110), 1.0F, 0.8F, 1.0F);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(ctaText, StringDecoder.decode(new byte[]{}, 11), 1.0F, 0.8F, 1.0F);
        firstAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000L);
        animatorSet.play(firstAnimator).with(secondAnimator);
        animatorSet.start();
    }

    public final void inflateAdLayout() {
        // Inflating with a null root drops the XML root's layout params, so the MATCH_PARENT
        // params are supplied when the view is added.
        container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.mje, null);
        addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //绑定控件
        titleText = (TextView) findViewById(R.id.na7);
        bodyText = (TextView) findViewById(R.id.kq);
        closeButton = (ImageView) findViewById(R.id.qe1);
        bodyLayout = (LinearLayout) findViewById(R.id.ld);
        mediaContainer = (RatioFrameLayout) findViewById(R.id.lc8);
        View actionContainer = findViewById(R.id.um3);
        //绑定控件
        viewBinder = new AdViewBinder.ViewIdBinderHelper(container);
        viewBinder.setMediaId(R.id.lc8);
        viewBinder.setContentId(R.id.ld);
        // A default label is used when adCore has no button text, so the action view is never left
        // blank.
        String ctaString = StringDecoder.decode(new byte[]{}, 102);
        if (!TextUtils.isEmpty(adCore.getButtonText())) {
            ctaString = adCore.getButtonText();
        }

        if (!TextUtils.isEmpty(adCore.getTitle())) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(adCore.getTitle());
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(adCore.getDescription())) {
            bodyText.setVisibility(View.VISIBLE);
            bodyText.setText(adCore.getDescription());
        } else {
            bodyText.setVisibility(View.GONE);
        }
        // This overrides the GONE set above. An empty title still shows titleText with a fixed
        // placeholder, so the title view ends up visible in every case.
        if (TextUtils.isEmpty(adCore.getTitle())) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(StringDecoder2.decode(new byte[]{}, 230));
        }

        ViewGroup.LayoutParams actionContainerLayoutParams = actionContainer.getLayoutParams();
        // Layout type 4 uses the h15 action view and stretches the action container to full width.
        // Every other type uses v1a with a wrap-content container. The binder is given whichever
        // id is chosen.
        if (this.layoutType == 4) {
            this.ctaText = (TextView) findViewById(R.id.h15);
            this.viewBinder.setActionId(R.id.h15);
            actionContainerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            this.ctaText = (TextView) findViewById(R.id.v1a);
            this.viewBinder.setActionId(R.id.v1a);
            actionContainerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        this.ctaText.setVisibility(View.VISIBLE);
        this.ctaText.setText(ctaString);
        actionContainer.setLayoutParams(actionContainerLayoutParams);
        String xttypes = this.appInfo.getXtTypes();
        // When appInfo's xt types equal a fixed value, the close button moves to the right edge.
        // The cast requires the close button to sit in a RelativeLayout in the inflated layout.
        if (!TextUtils.isEmpty(xttypes) && StringDecoder2.decode(new byte[]{}, 77).equals(xttypes)) {
            ((RelativeLayout.LayoutParams)closeButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeButton.getId());
        }
    }


    @Override
    public void addMediaView(View network) {

        // Fixes the media area to a 1.6 width-to-height ratio before any media is added.
        mediaContainer.setRatio(1.6F);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = DensityUtils.dp2px(getContext(), 4.0F);
        lp.gravity = Gravity.CENTER;
        // fillMedia adds the ad image and overlay first, so the network view added next draws
        // above them. It gets a 4 dp right margin.
        fillMedia(mediaContainer, adCore.getImageBitmap());
        mediaContainer.addView(network, lp);
        buildContent(bodyLayout);
    }

    @Override
    public void setupView() {
        // Types 9, 10 and 11 get the bare close layout; all other values inflate the full ad
        // layout. The view is then added to the shared instances collection, and listeners are
        // attached last because they depend on the views just created.
        layoutType = appInfo.getLayoutType();
        if (layoutType == 9 || layoutType == 10 || layoutType == 11) {
            initCloseLayout();
        } else {
            inflateAdLayout();
        }
        instances.add(this);
        setClickListeners();
    }

    /**
     * Three cases. With a bitmap, it adds a center-cropped image and a full-size l9d overlay at
     * once. Without one but with a URL from pickFirstText, it adds an empty image and the overlay
     * now and fills the image when loading ends. With neither, only a background color is set.
     */
    public final void fillMedia(final RatioFrameLayout mediaContainer, Bitmap data) {

        if (data != null) {
            LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 222));

            int w = data.getWidth();
            int h = data.getHeight();
            final ImageView imageView = createImageView(getContext(), data);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaContainer.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView logo = new ImageView(getContext());
            logo.setScaleType(ImageView.ScaleType.FIT_XY);
            logo.setImageResource(R.drawable.l9d);
            mediaContainer.addView(logo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        } else {

            final String url = pickFirstText();
            if (!TextUtils.isEmpty(url)) {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 131), StringDecoder2.decode(new byte[]{}, 70));
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                mediaContainer.addView(imageView, lp);
                ImageView logo = new ImageView(getContext());
                logo.setScaleType(ImageView.ScaleType.FIT_XY);

                logo.setImageResource(R.drawable.l9d);
                mediaContainer.addView(logo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The result may arrive after teardown, so appInfo is checked for null first. A
                // null bitmap gets a fallback background color. A loaded bitmap is stored in
                // cachedBitmap, so recycle() will free it, and then shown.
                loadImage(url, new ImageLoader.ImageCallback() {
                    @Override
                    public void onBitmapLoaded(String cacheKey, Bitmap bitmap) {
                        if (PayDialog.getAdManager(PayDialog.this) == null) {
                            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 93));
                            return;
                        }
                        if (bitmap == null) {
                            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 149), StringDecoder2.decode(new byte[]{}, 151));
                            mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 98)));
                            return;
                        }
                        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 113));

                        PayDialog.setCachedBitmap(PayDialog.this, bitmap);
                        imageView.setImageBitmap(PayDialog.getCachedBitmap(PayDialog.this));

                    }

                    @Override
                    public void onLoadFailed(String cacheKey, String error) {
                        // On failure, after the same appInfo check, the error is logged and the
                        // media area gets a fixed background color instead of an image.
                        if (PayDialog.getHostManager(PayDialog.this) == null) {
                            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 28), StringDecoder2.decode(new byte[]{}, 70));
                            return;
                        }
                        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 7) + error);
                        mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 7)));

                    }
                });

            } else {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 91));
                mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 31)));
            }
        }
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 120));
    }


    public final void setClickListeners() {

        // The close button is null only if the inflated layout lacks qe1; on both build paths it
        // tears the view down through recycle().
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    recycle();
                }
            });
        }

        //拦截点击，避免传递到下层视图
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        // Only the inflated layout sets ctaText, so the close layout never gets this binding.
        if (ctaText != null) {
            this.bindTitle(this.ctaText);
        }


    }


    @Override
    public void recycle() {
        // The parent's teardown runs first. The bitmap is then recycled once and set to null, so a
        // repeated call skips it.
        super.recycle();
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    public boolean adjustLayoutForType() {
        // The result tells onBind whether to fill the inflated content (true) or take the fallback
        // path (false). For example, type 3 gives true, 120 dp and three body lines, while type 10
        // gives false and 80 dp with no text views touched. That matters because titleText and
        // bodyText are null on the close layout.
        boolean storage = false;
        int height = 100;
        switch (layoutType) {

            case 1:
                storage = true;
                height = 80;
                bodyText.setLines(2);
                break;
            case 2:
                storage = true;
                bodyText.setLines(2);
                break;
            case 3:
                storage = true;
                height = 120;
                bodyText.setLines(3);
                break;
            case 4:
                storage = true;
                height = 150;
                bodyText.setLines(3);
                break;
            case 10:
                height = 80;
                break;
            case 9:
                height = 50;
                break;

            case 11:
                height = 100;
                break;
            // Unknown types, including 0, are treated as inflated layouts 50 dp high with one-line
            // title and body.
            default:
                storage = true;
                height = 50;
                titleText.setLines(1);
                bodyText.setLines(1);
                break;
        }

        heightPx = DensityUtils.dp2px(getContext(), height);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));

        return storage;
    }


    @Override
    public void onBitmapLoaded(Bitmap bitmap) {

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);

        imageView.setId(R.id.fyh);

        // The media ratio follows the bitmap. A 640×400 bitmap gives 1.6, the same ratio
        // addMediaView uses.
        float widthHeightRatio = (float) bitmap.getWidth() / bitmap.getHeight();

        mediaContainer.setRatio(widthHeightRatio);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // A mutable RGB_565 copy becomes cachedBitmap and is drawn by fillMedia, while imageView
        // shows the original bitmap. imageView is added after fillMedia, so it draws on top.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        fillMedia(mediaContainer, cachedBitmap);

        mediaContainer.addView(imageView, lp);

        int count=mediaContainer.getChildCount();

        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 58), StringDecoder2.decode(new byte[]{}, 195) + count);
        // The body layout is built after the media children are in place, which matches the order
        // used in addMediaView.
        buildContent(bodyLayout);


    }





}
