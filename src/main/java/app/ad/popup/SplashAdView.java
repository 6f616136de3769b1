/*
 * Shows a full-screen splash ad that closes itself after a four-second countdown. onCreateView
 * inflates one of two layouts, chosen by the SplashConfig layout mode. It then fills in the title,
 * description and button from the ad data, plus this app's own name, version and icon. The timer
 * is created in onCreateView, started in bindHost and cancelled in dismiss. Media arrives through
 * addContentView, which also loads a background image, or through onImageLoaded. A null bitmap
 * there clears a slot value and turns showSplash off.
 */
package app.ad.popup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbutton.ActionButton;
import com.ex.xxzmc.vivo.R;
import com.ratioview.RatioFrameLayout;

import app.config.SplashConfig;
import app.image.loader.ImageLoader;
import app.util.LogUtil;
import ads.adapter.AdSlot;
import ads.adapter.ViewHost;
import adsdk.core.ads.bean.AdContainer;
import app.banner.view.AdViewBinder;
import app.banner.view.BannerView;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class SplashAdView extends BannerView {
    public ViewGroup rootView;
    public CountDownTimer countDownTimer;
    public TextView countdownText;
    public RatioFrameLayout adContainer;
    public LinearLayout bottomBar;

    public SplashAdView(Context context, AdContainer c) {
        super(context, c);
    }

    @Override
    public String getTypeName() {
        return StringDecoder.decode(new byte[]{}, 213);
    }

    @Override
    public void bindHost(ViewHost host, String ad_slot) {
        // The countdown starts only if onCreateView already built the timer; otherwise binding
        // shows no countdown.
        super.bindHost(host, ad_slot);
        if (countDownTimer != null)
            countDownTimer.start();
    }

    @Override
    public void onCreateView() {
        // Mode 0 selects one layout and any other value selects the other. The same test below
        // sets the RatioFrameLayout mode to 0 or 1.
        int layoutMode = SplashConfig.getInstance().getLayoutMode();

        if (layoutMode == 0) {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.sbf, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.ei_, null);
        }

        TextView title = rootView.findViewById(R.id.qf6);
        countdownText = rootView.findViewById(R.id.xrb);
        TextView version = rootView.findViewById(R.id.rko);
        adContainer = rootView.findViewById(R.id.lc8);
        ActionButton btn = rootView.findViewById(R.id.nmi);
        // The button's inner TextView gets its own id so the binder helper can find it through
        // setButtonId.
        btn.getTextView().setId(R.id.v1a);
        bottomBar = new LinearLayout(getContext());
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setId(R.id.ld);

        AdViewBinder.ViewIdBinderHelper helper = new AdViewBinder.ViewIdBinderHelper(rootView);
        helper.setButtonId(R.id.v1a);
        helper.setTitleId(R.id.qf6);
        helper.setDescriptionId(R.id.rko);
        helper.setMediaContainerId(R.id.lc8);
        helper.setBottomBarId(R.id.ld);
        binderHelper = helper;

        if (layoutMode == 0) {
            adContainer.setMode(0);
        } else {
            adContainer.setMode(1);
        }

        // Runs for 4000 ms and ticks every 100 ms, then dismisses the view.
        countDownTimer = new CountDownTimer(4 * 1000, 100) {
            @Override
            public void onTick(long mils) {
                // Integer division floors the remaining time and the label shows sec + 1. So 3950
                // ms shows 4, 2500 ms shows 3, and the last ticks under 1000 ms show 1. The sec <
                // 4 test skips a tick that reports the full 4000 ms.
                long sec = mils / 1000;
                if (countdownText != null) {
                    if (sec < 4) {
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText(StringDecoder.decode(new byte[]{}, 148) + (sec + 1)
                                + StringDecoder2.decode(new byte[]{}, 244));
                    }
                }
            }

            @Override
            public void onFinish() {
                // dismiss also cancels this timer, which does nothing once it has finished.
                dismiss();
            }
        };

        // The cast assumes this view's parent in the inflated layout is a FrameLayout; otherwise
        // ClassCastException is thrown. Margins and padding are zeroed so the white background
        // reaches the edges.
        View rootBG = rootView.findViewById(R.id.ags);
        rootBG.setBackgroundColor(Color.WHITE);
        rootBG.setPadding(0, 0, 0, 0);

        FrameLayout.LayoutParams rootBgParams = (FrameLayout.LayoutParams) rootBG.getLayoutParams();
        rootBgParams.setMargins(0, 0, 0, 0);
        rootBG.setLayoutParams(rootBgParams);
        childViews.add(rootBG);

        // With no ad data the method stops here. rootView is never added to this view, so nothing
        // is shown, and no click listeners are bound.
        if (data == null)
            return;

        if (btn != null) {
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise.
            btn.setPrimaryColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 242)));
            btn.setSecondaryColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 84)));
        }

        String adTitle = "";
        String mainTitle;
        String butttonText;

        if (!TextUtils.isEmpty(data.getTitle())) {
            adTitle = data.getTitle();
        }

        // The subtitle falls back to a fixed string when empty, and the button text is handled the
        // same way.
        if (!TextUtils.isEmpty(data.getSubtitle())) {
            mainTitle = data.getSubtitle();
        } else {
            mainTitle = StringDecoder.decode(new byte[]{}, 233);
        }

        if (!TextUtils.isEmpty(data.getButtonText())) {
            butttonText = data.getButtonText();
        } else {
            butttonText = StringDecoder.decode(new byte[]{}, 193);
        }

        if (title != null) {
            if (!TextUtils.isEmpty(mainTitle)) {
                title.setText(mainTitle);
            }
        }

        // The description view shows the ad title, or the main title when the ad title is empty.
        // For example, an empty title with subtitle X shows X in both the title and description
        // views.
        if (!TextUtils.isEmpty(adTitle) || !TextUtils.isEmpty(mainTitle)) {
            if (TextUtils.isEmpty(adTitle)) {
                adTitle = mainTitle;
            }
            version.setVisibility(View.VISIBLE);
            version.setText(adTitle);
        }

        childViews.add(adContainer);
        childViews.add(btn);
        btn.getTextView().setText(butttonText);

        // Reads this app's own package info, not the advertised app's.
        fillAppInfo();
        bindClickListeners(btn);
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 10));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The inflated layout is added last, filling this view.
        addView(rootView, params);
    }

    @Override
    public void addContentView(View view) {

        FrameLayout.LayoutParams p0 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        p0.gravity = Gravity.CENTER;
        // The container is given a 4:3 ratio before content is added.
        adContainer.setRatio((float) 4 / 3);
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 89) + (float) 4 / 3);

        // A null bitmap sends loadBackgroundImage down its URL branch, which loads the image in
        // the background.
        loadBackgroundImage(adContainer, null);
        // The content is added after the background and its cover, so it draws over them. The
        // bottom bar is added after the content so it sits on top.
        adContainer.addView(view, p0);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        adContainer.addView(bottomBar, p);
        buildContent(bottomBar);
    }

    @Override
    public boolean setupLayout() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        lp.gravity = Gravity.CENTER;
        // The splash fills its parent.
        setLayoutParams(lp);
        return true;
    }

    @Override
    public void onImageLoaded(Bitmap bmp) {
        // On a null bitmap nothing is added. The slot value is cleared when the slot has an ad id
        // (not -1). Otherwise the static AdSlot.setSlotValue is called with another value from
        // this slot. showSplash is then turned off.
        if (bmp == null) {
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 68));
            if (adSlot.getAdId() != -1) {
                adSlot.setValue(StringDecoder2.decode(new byte[]{}, 44), "");
            } else {
                AdSlot.setSlotValue(adSlot.getValue(StringDecoder2.decode(new byte[]{}, 12)), AdSlot.AdSlotKeys.VALUE_KEY, adSlot.getSlotType());
            }
            showSplash = false;
            return;
        }
        ImageView adImage = new ImageView(getContext());
        adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        adImage.setImageBitmap(bmp);
        adImage.setId(R.id.fyh);
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Small images are shown at their own size instead of being stretched
        if (bmpWidth < 150 || bmpHeight < 150) {
            params.width = bmpWidth;
            params.height = bmpHeight;
        }

        // Only landscape bitmaps change the ratio; for example 800x600 gives about 1.33. Portrait
        // and square images keep the container's current ratio.
        if (bmpWidth > bmpHeight) {
            float ratio = ((float) bmpWidth * 1.0f) / ((float) bmpHeight);
            adContainer.setRatio(ratio);
        }
        adContainer.addView(adImage, params);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        adContainer.addView(bottomBar, p);
        buildContent(bottomBar);
    }

    @Override
    public void dismiss() {
        // Cancelling first stops onFinish from calling dismiss again after a manual close.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    /**
     * With a bitmap, the image and a cover drawable are added at once. Without one, the URL comes
     * from pickFirstText: an empty view and the cover are added now, and the image is filled in
     * when loading finishes. An empty URL adds nothing.
     */
    public final void loadBackgroundImage(RatioFrameLayout containerLayout, Bitmap bitmap) {
        if (bitmap != null) {
            containerLayout.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView topCover = new ImageView(getContext());
            topCover.setScaleType(ImageView.ScaleType.FIT_XY);
            topCover.setImageResource(R.drawable.l9d);
            containerLayout.addView(topCover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        } else {
            String url = pickFirstText();
            if (!TextUtils.isEmpty(url)) {
                final ImageView adView = createImageView(getContext(), null);
                containerLayout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView topCover = new ImageView(getContext());
                topCover.setScaleType(ImageView.ScaleType.FIT_XY);
                topCover.setImageResource(R.drawable.l9d);
                containerLayout.addView(topCover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(url, new ImageLoader.ImageCallback() {
                    @Override
                    public void onLoadFailed(String url, String msg) {
                        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 41) + msg);
                    }

                    @Override
                    public void onBitmapLoaded(String url, Bitmap bmp) {
                        // The callback can arrive after the slot has been released; the bitmap is
                        // then dropped.
                        if (SplashAdView.this.adSlot == null) {
                            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 6), StringDecoder2.decode(new byte[]{}, 124));
                            return;
                        }

                        if (bmp == null) {
                            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 144), StringDecoder2.decode(new byte[]{}, 6));
                            return;
                        }
                        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 232));

                        adView.setImageBitmap(bmp);
                    }
                });

            }
        }
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 227), StringDecoder2.decode(new byte[]{}, 105));
    }

    public final void fillAppInfo() {

        // These views are looked up by id in the inflated layout. A NameNotFoundException for the
        // app's own package is only printed, so the fields stay as inflated.
        TextView tv_app_name = (TextView) this.rootView.findViewById(R.id.rrm);
        TextView tv_package_name = (TextView) this.rootView.findViewById(R.id.k8p);
        ImageView iv_logo = (ImageView) this.rootView.findViewById(R.id.a19);

        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getContext().getPackageName(), 0);

            int labelRes = packageInfo.applicationInfo.labelRes;
            tv_app_name.setText(getContext().getResources().getString(labelRes));
            tv_package_name.setText(packageInfo.versionName);
            iv_logo.setImageDrawable(packageInfo.applicationInfo.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    public final void bindClickListeners(final ActionButton btn_happy) {
        // Swallows clicks on the splash background
        this.setOnClickListener(new OnClickListener() {
            // An empty listener still makes this view clickable, so taps stop here instead of
            // reaching views behind the splash.
            public void onClick(View v) {

            }
        });

        // Tapping the countdown text closes the splash early; dismiss also cancels the timer.
        countdownText.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                SplashAdView.this.dismiss();
            }
        });

        // The button's inner TextView is passed to the inherited bindTitle.
        this.bindTitle(btn_happy.getTextView());
    }

}
