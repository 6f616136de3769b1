/*
 * Builds a popup native ad card. initView reads the template type, inflates the matching layout
 * and finds its views. It then fills the title, description, button label and icon from the
 * AdContainer and registers the view ids with a binder. setupLayout later sizes and places the
 * card from pixel values in the slot config, scales text and child sizes per template, and writes
 * the final geometry back to the slot. addBitmapImage or addCenteredView then puts the ad content
 * on the card over a background chosen by setCardBackground. The close control stays invisible
 * until onItemClicked shows it, and onClose recycles the card bitmap.
 */
package app.ad.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ratioview.RatioFrameLayout;
import com.ex.xxzmc.vivo.R;

import app.ui.DensityUtils;
import app.image.loader.ImageLoader;
import app.util.LogUtil;
import ads.adapter.ViewHost;
import adsdk.core.ads.bean.AdContainer;
import app.banner.view.AdViewBinder;
import app.banner.view.BannerView;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class NativeAdCardView extends BannerView {
    public RatioFrameLayout cardLayout;
    /**
     * Bitmap this view owns: either a mutable RGB_565 copy made in addBitmapImage or an image
     * loaded by setCardBackground; onClose recycles it and clears the field.
     */
    public Bitmap cardBitmap;
    /**
     * Card width in pixels, read from slot config in setupLayout; it also becomes the card height
     * except in templates 1 and 3.
     */
    public int viewWidth;
    /**
     * Card height, equal to viewWidth for a square card, unless template 1 sets it to the screen
     * height or template 3 sets it to three quarters of the width.
     */
    public int layoutHeight;
    /**
     * Left and top offsets in pixels inside the parent FrameLayout, taken from slot config and
     * possibly recomputed in setupLayout.
     */
    public int leftMargin;
    public int topMargin;
    /**
     * Display size in pixels, captured in initView; setupLayout clamps against these, so it must
     * run after initView.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Layout chosen by resolveLayoutRes from templateType.
     */
    public int layoutRes;
    /**
     * Always 0 to 6 after resolveLayoutRes; setupLayout branches on it.
     */
    public int templateType;

    public TextView titleView;
    public TextView subtitleView;
    public TextView descriptionView;
    public LinearLayout buttonRow;
    public ImageView imageView;

    public ViewGroup rootView;
    /**
     * Close control, hidden in initView and made visible by onItemClicked.
     */
    public ImageView coverView;

    public NativeAdCardView(Context context, AdContainer adData) {
        super(context, adData);
    }

    @Override
    public String getLogTag() {
        return StringDecoder2.decode(new byte[]{}, 239);
    }

    @Override
    public boolean setupLayout() {
        // Any exception in this block lands in the catch, which reports an error to the slot and
        // returns false. Examples are a NumberFormatException for a missing or non-integer config
        // value, or a null view from the layout.
        try {
            LogUtil.debugInfo(
                StringDecoder2.decode(new byte[]{}, 148),
                StringDecoder.decode(new byte[]{}, 72) + adSlot.getSlotId()
            );
            // Three integer config values read in order: width, left margin and top margin, all in
            // pixels.
            viewWidth = Integer.parseInt(adSlot.getConfig(StringDecoder2.decode(new byte[]{}, 12)));
            leftMargin = Integer.parseInt(adSlot.getConfig(StringDecoder2.decode(new byte[]{}, 5)));
            topMargin = Integer.parseInt(adSlot.getConfig(StringDecoder2.decode(new byte[]{}, 249)));
            // Because the card is square, a card whose bottom edge would pass the screen bottom is
            // shrunk to fit below its top margin and recentred horizontally. Example: on a
            // 1080x1920 screen with width 900 and top 1200, the width becomes 720 and the left
            // margin (1080-720)/2 = 180.
            if (viewWidth + topMargin > screenHeight) {
                viewWidth = screenHeight - topMargin;
                leftMargin = (screenWidth - viewWidth) / 2;
            } else if (topMargin > screenHeight) {
                adSlot.reportError(
                    StringDecoder.decode(new byte[]{}, 0),
                    StringDecoder.decode(new byte[]{}, 106),
                    "",
                    ""
                );
                layoutValid = false;
                return false;
            }
            // Square by default; templates 1 and 3 overwrite this below.
            layoutHeight = viewWidth;
            // lp starts from the configured geometry and is applied to this view after the
            // template branches.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(viewWidth, layoutHeight);
            lp.topMargin = topMargin;
            lp.leftMargin = leftMargin;
            // Templates 4, 5 and 6 size the subtitle label, which holds the button label from
            // initView, and derive all three text sizes from its height.
            if (templateType > 3 && templateType < 7) {
                ViewGroup.LayoutParams titleParams = subtitleView.getLayoutParams();
                int titleWidth = titleParams.width;
                // titleWidth and divisor start from the label's current size; divisor acts as the
                // height cap, and template 5 keeps the current width.
                int divisor = titleParams.height;
                // Template 4 makes the label 3/7 of the card width and caps its height at 4/9 of
                // that width; a 700 px card gives 300 and 133.
                if (templateType == 4) {
                    titleWidth = (viewWidth * 3) / 7;
                    divisor = (titleWidth * 4) / 9;
                } else if (templateType == 5) {
                    // Template 5 caps the label height at a sixth of the card height, for example
                    // 100 for a 600 px card.
                    divisor = layoutHeight / 6;
                } else if (templateType == 6) {
                    try {
                        // Pushes the card area down by a twentieth of the card height. The cast
                        // assumes the card's parent uses RelativeLayout params; a failed cast or
                        // null params is caught here, so sizing continues.
                        RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
                        adParams.topMargin = layoutHeight / 20;
                        cardLayout.setLayoutParams(adParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    titleWidth = (viewWidth * 3) / 7;
                    divisor = (titleWidth * 4) / 9;
                }
                // The height is only ever lowered to the cap, never raised.
                if (titleParams.height > divisor) {
                    titleParams.height = divisor;
                }
                titleParams.width = titleWidth;
                // The base size is two fifths of the label height in pixels, with integer division
                // applied before the dp conversion; a 133 px label gives pxToDp(53).
                float labelSize = DensityUtils.pxToDp(
                    getContext(),
                    (titleParams.height * 2) / 5
                );
                // The label text is capped at 18 sp. The description uses the base size and the
                // title is 5 larger, all applied in sp by the one-argument setTextSize.
                subtitleView.setTextSize(labelSize > 18.0F ? 18.0F : labelSize);
                subtitleView.setLayoutParams(titleParams);
                descriptionView.setTextSize(labelSize);
                // Looks the title up again by its id; this local hides the field of the same name.
                TextView titleView = rootView.findViewById(R.id.qf6);
                if (titleView != null) {
                    titleView.setTextSize(labelSize + 5.0F);
                }
            } else if (templateType == 1) {
                // Template 1 fills the parent and records the screen size with zero offsets as the
                // card geometry. It also gives the card area a 16:9 ratio.
                lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                lp.topMargin = 0;
                lp.leftMargin = 0;
                viewWidth = screenWidth;
                layoutHeight = screenHeight;
                leftMargin = 0;
                topMargin = 0;
                cardLayout.setAspectRatio(16.0f / 9.0f);
            } else if (templateType == 2) {
                // template 2 keeps the configured size as is
            } else if (templateType == 3) {
                // Template 3 makes the height three quarters of the width and sets sizes in pixels
                // scaled from a 720 px reference width. At 720 the title is 40 px, the description
                // 33 px and the label 360 by 132 px.
                lp.height = lp.width * 3 / 4;
                int mainSize = viewWidth * 40 / 720;
                int becomeSize = viewWidth * 33 / 720;
                layoutHeight = lp.height;
                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mainSize);
                }
                if (descriptionView != null) {
                    descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) becomeSize);
                }
                if (subtitleView != null) {
                    ViewGroup.LayoutParams titleParams = subtitleView.getLayoutParams();
                    titleParams.width = viewWidth / 2;
                    titleParams.height = (viewWidth * 110) / 598;
                    // The label text size is 40 percent of the label height converted to dp,
                    // applied in sp.
                    subtitleView.setTextSize(
                        (float) ((DensityUtils.pxToDp(getContext(), (110.0f * viewWidth) / 598.0f) * 4) / 10)
                    );
                    subtitleView.setLayoutParams(titleParams);
                }
                // Glide loads the bundled native_msg_gif_border drawable into the view with id
                // b4u, which is cast without a null check.
                ImageView icon = (ImageView) rootView.findViewById(R.id.b4u);
                Glide.with(getContext()).load(Integer.valueOf(R.drawable.native_msg_gif_border)).into(icon);
            } else {
                // Template 0, the only value left after resolveLayoutRes, uses pixel sizes scaled
                // from a 720 px width. At 720 the title is 30 px, the description 33 px and the
                // icon a 54 px square; the label is sized as in template 3.
                if (titleView != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((viewWidth * 30) / 720));
                }
                if (descriptionView != null) {
                    descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((viewWidth * 33) / 720));
                }
                if (imageView != null) {
                    ViewGroup.LayoutParams iconParams = imageView.getLayoutParams();
                    iconParams.width = (viewWidth * 18 * 3) / 720;
                    iconParams.height = iconParams.width;
                    imageView.setLayoutParams(iconParams);
                }
                if (subtitleView != null) {
                    ViewGroup.LayoutParams subParams = subtitleView.getLayoutParams();
                    subParams.width = viewWidth / 2;
                    subParams.height = (viewWidth * 110) / 598;
                    subtitleView.setTextSize(
                        (float) ((DensityUtils.pxToDp(getContext(), (110.0f * viewWidth) / 598.0f) * 4) / 10)
                    );
                    subtitleView.setLayoutParams(subParams);
                }
                ImageView borderImage = (ImageView) rootView.findViewById(R.id.b4u);
                Glide.with(getContext()).load(Integer.valueOf(R.drawable.native_msg_gif_border)).into(borderImage);
            }
            // Applies the computed geometry to this view, then stores the final width, height,
            // left and top as strings in the slot under decoded keys.
            setLayoutParams(lp);
            adSlot.putParam(StringDecoder.decode(new byte[]{}, 186), "" + viewWidth);
            adSlot.putParam(StringDecoder.decode(new byte[]{}, 139), "" + layoutHeight);
            adSlot.putParam(StringDecoder.decode(new byte[]{}, 44), "" + leftMargin);
            adSlot.putParam(StringDecoder.decode(new byte[]{}, 246), "" + topMargin);
            return true;
        } catch (Exception ex) {
            // Reports and logs the failure with the slot id, and returns false as the
            // rejected-margin case does.
            adSlot.reportError(
                StringDecoder2.decode(new byte[]{}, 57),
                StringDecoder2.decode(new byte[]{}, 161),
                "",
                ""
            );
            LogUtil.debugWithThrowable(
                StringDecoder2.decode(new byte[]{}, 2),
                StringDecoder.decode(new byte[]{}, 107)
                    + adSlot.getSlotId()
                    + StringDecoder.decode(new byte[]{}, 244),
                ex
            );
            return false;
        }
    }

    @Override
    public void initView() {
        // The template must be resolved first, because it picks the layout to inflate and
        // setupLayout reads it again.
        resolveLayoutRes();
        // Uses the service as a WindowManager to read the default display's pixel size.
        WindowManager wm = (WindowManager) getContext().getSystemService(StringDecoder2.decode(new byte[]{}, 71));
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Inflated without a parent; it is attached to this view at the end with centred
        // MATCH_PARENT params.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutRes, null);
        // A template's layout may lack some of these ids. The later null checks guard the optional
        // views, but coverView and cardLayout are used unchecked, so every layout must contain
        // them.
        coverView = rootView.findViewById(R.id.xrb);
        cardLayout = rootView.findViewById(R.id.lc8);
        descriptionView = rootView.findViewById(R.id.rko);
        subtitleView = rootView.findViewById(R.id.v1a);
        imageView = rootView.findViewById(R.id.xsi);
        titleView = rootView.findViewById(R.id.qf6);
        buttonRow = rootView.findViewById(R.id.ld);
        View exposureView = rootView.findViewById(R.id.ags);
        // The binder records the ids of the card root, the content row and, for views that were
        // found, the image, title, description and subtitle.
        AdViewBinder.ViewIdBinderHelper binderHelper = new AdViewBinder.ViewIdBinderHelper(rootView);
        binderHelper.setRootId(R.id.lc8);
        binderHelper.setContentId(R.id.ld);
        idBinder = binderHelper;
        if (imageView != null) {
            binderHelper.setImageId(imageView.getId());
        }
        cardLayout.setRatioMode(1);
        // The inherited viewList receives the view with id ags, the card, and later the subtitle
        // label.
        viewList.add(exposureView);
        viewList.add(cardLayout);
        // Empty fields fall back: the title and the button label to decoded defaults, the
        // description to an empty string.
        String title = !TextUtils.isEmpty(adContainer.getTitle()) ? adContainer.getTitle() : StringDecoder.decode(new byte[]{}, 121);
        String description = !TextUtils.isEmpty(adContainer.getDescription()) ? adContainer.getDescription() : "";
        String launchLabel = !TextUtils.isEmpty(adContainer.getButtonText()) ? adContainer.getButtonText() : StringDecoder.decode(new byte[]{}, 167);
        // The icon loads only when both the view and an image URL exist. The callback drops the
        // result if adSlot has been cleared; otherwise it keeps the bitmap in imageBitmap and
        // shows it. A failed load leaves the view as inflated.
        if (imageView != null && !TextUtils.isEmpty(adContainer.getImageUrl())) {
            loadImage(adContainer.getImageUrl(), new ImageLoader.ImageCallback() {
                @Override
                public void onBitmapLoaded(String usuShow, Bitmap image) {
                    if (adSlot == null) {
                        LogUtil.debugMessage(
                            StringDecoder2.decode(new byte[]{}, 211),
                            StringDecoder.decode(new byte[]{}, 40)
                        );
                        return;
                    }
                    imageBitmap = image;
                    imageView.setImageBitmap(imageBitmap);
                }

                @Override
                public void onLoadFailed(String usuShow, String error) {
                }
            });
        }
        if (titleView != null) {
            titleView.setText(title);
            idBinder.setTitleId(titleView.getId());
        }
        // The description view shows the description, or the title when the description is empty.
        if (!TextUtils.isEmpty(description) || !TextUtils.isEmpty(title)) {
            String contentText = !TextUtils.isEmpty(description) ? description : title;
            if (descriptionView != null) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(contentText);
                idBinder.setDescId(descriptionView.getId());
            }
        }
        // The subtitle label shows the button label and is bound under its fixed id.
        if (subtitleView != null) {
            viewList.add(subtitleView);
            subtitleView.setText(launchLabel);
            idBinder.setSubtitleId(R.id.v1a);
        }
        // Starts invisible; only onItemClicked makes it visible.
        coverView.setVisibility(View.INVISIBLE);
        bindClickListeners();
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootParams.gravity = Gravity.CENTER;
        addView(rootView, rootParams);
    }

    @Override
    public void addBitmapImage(Bitmap bitmap) {
        // Content image with id fyh, scaled to fit the card while keeping its aspect ratio.
        ImageView contentImage = new ImageView(getContext());
        contentImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        contentImage.setImageBitmap(bitmap);
        contentImage.setId(R.id.fyh);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // Bitmaps at least 150 px on both sides fill the card; smaller ones are centred at their
        // own pixel size, so a 120x90 image stays 120x90.
        if (width >= 150.0f && height >= 150.0f) {
        } else {
            lp.width = width;
            lp.height = height;
        }
        LogUtil.debugInfo(
            StringDecoder2.decode(new byte[]{}, 164),
            StringDecoder.decode(new byte[]{}, 164)
                + templateType
                + StringDecoder.decode(new byte[]{}, 127)
                + cardLayout.getAspectRatio()
        );
        // The mutable RGB_565 copy becomes the card background and is what onClose recycles, not
        // the bitmap passed in. If the copy returns null, setCardBackground takes its fallback
        // path.
        cardBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        setCardBackground(cardLayout, cardBitmap);
        // Added after the background layers, so the content draws above them; buildContent then
        // fills the button row.
        cardLayout.addView(contentImage, lp);
        buildContent(buttonRow);
    }

    @Override
    public void addCenteredView(View view) {
        // Full width, wrapped height and centred. The background comes from the container's
        // background bitmap, and a null bitmap triggers the URL or colour fallback.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        setCardBackground(cardLayout, adContainer.getBackgroundBitmap());
        cardLayout.addView(view, lp);
        buildContent(buttonRow);
    }

    /**
     * Maps the slot's template type 0 to 6 to its layout; any other value is forced to template 0
     * and its layout.
     */
    public final void resolveLayoutRes() {
        templateType = adSlot.getTemplateType();
        switch (templateType) {
            case 0:
                layoutRes = R.layout.dtt;
                return;
            case 1:
                layoutRes = R.layout.jo0;
                return;
            case 2:
                layoutRes = R.layout.y59;
                return;
            case 3:
                layoutRes = R.layout.jof;
                return;
            case 4:
                layoutRes = R.layout.amy;
                return;
            case 5:
                layoutRes = R.layout.txz;
                return;
            case 6:
                layoutRes = R.layout.qjm;
                return;
            default:
                templateType = 0;
                layoutRes = R.layout.dtt;
        }
    }

    public final void bindClickListeners() {
        // The empty listener makes this view clickable, so taps on it are consumed instead of
        // reaching views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Tapping the close control runs onClose.
        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        if (subtitleView != null) {
            bindTitle(subtitleView);
        }
    }

    @Override
    public void onItemClicked(ViewHost ad, String position) {
        super.onItemClicked(ad, position);
        // the close button appears only after the configured delay
        int displaySeconds = getOrderValue(adSlot);
        if (displaySeconds > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    coverView.setVisibility(View.VISIBLE);
                }
            }, displaySeconds);
        } else {
            coverView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClose() {
        // Logs with the slot id and lets the base class close first, then recycles the card
        // bitmap. The null and isRecycled checks make repeated calls do nothing.
        LogUtil.debugMessage(
            StringDecoder2.decode(new byte[]{}, 188),
            StringDecoder2.decode(new byte[]{}, 10) + adSlot.getSlotId()
        );
        super.onClose();
        if (cardBitmap != null && !cardBitmap.isRecycled()) {
            cardBitmap.recycle();
            cardBitmap = null;
        }
    }

    /**
     * Layers a background under whatever is later added to cardView. It uses the given bitmap
     * cropped to fill, else an image loaded from pickFirstText's URL, else a solid colour. Both
     * image cases stack a FIT_XY overlay of drawable l9d on top.
     */
    public final void setCardBackground(RatioFrameLayout cardView, Bitmap background) {
        if (background == null) {
            String textImageUrl = pickFirstText();
            if (!TextUtils.isEmpty(textImageUrl)) {
                // An empty image view is added now so that the overlay sits above it; the loaded
                // bitmap fills it later.
                ImageView bottomBackImage = createImageView(getContext(), null);
                FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                bottomParams.gravity = Gravity.CENTER;
                cardView.addView(bottomBackImage, bottomParams);
                ImageView viewImage = new ImageView(getContext());
                viewImage.setScaleType(ImageView.ScaleType.FIT_XY);
                viewImage.setImageResource(R.drawable.l9d);
                cardView.addView(viewImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The load is asynchronous, and its result is ignored if adSlot has been cleared
                // by then. A null bitmap or a failure sets a solid background colour on the card,
                // parsed from a decoded colour string.
                loadImage(textImageUrl, new ImageLoader.ImageCallback() {
                    @Override
                    public void onBitmapLoaded(String usuShow, Bitmap resource) {
                        if (adSlot == null) {
                            LogUtil.debugMessage(
                                StringDecoder.decode(new byte[]{}, 213),
                                StringDecoder2.decode(new byte[]{}, 69)
                            );
                            return;
                        }
                        if (resource == null) {
                            LogUtil.debugInfo(
                                StringDecoder.decode(new byte[]{}, 26),
                                StringDecoder.decode(new byte[]{}, 131)
                            );
                            cardView.setBackgroundColor(
                                Color.parseColor(StringDecoder.decode(new byte[]{}, 145))
                            );
                            return;
                        }
                        LogUtil.debugInfo(
                            StringDecoder2.decode(new byte[]{}, 115),
                            StringDecoder2.decode(new byte[]{}, 195)
                        );
                        // The loaded bitmap becomes cardBitmap, so onClose recycles it.
                        cardBitmap = resource;
                        bottomBackImage.setImageBitmap(cardBitmap);
                    }

                    @Override
                    public void onLoadFailed(String usuShow, String error) {
                        if (adSlot == null) {
                            LogUtil.debugMessage(
                                StringDecoder2.decode(new byte[]{}, 28),
                                StringDecoder.decode(new byte[]{}, 225)
                            );
                            return;
                        }
                        LogUtil.debugInfo(
                            StringDecoder2.decode(new byte[]{}, 216),
                            StringDecoder.decode(new byte[]{}, 140) + error
                        );
                        cardView.setBackgroundColor(
                            Color.parseColor(StringDecoder2.decode(new byte[]{}, 113))
                        );
                    }
                });
            } else {
                // With no bitmap and no URL, only a solid colour is set, with no overlay.
                cardView.setBackgroundColor(
                    Color.parseColor(StringDecoder.decode(new byte[]{}, 111))
                );
            }
        } else {
            int bitmapWidth = background.getWidth();
            int bitmapHeight = background.getHeight();
            ImageView backImage = createImageView(getContext(), background);
            backImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cardView.addView(backImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView frontImage = new ImageView(getContext());
            frontImage.setScaleType(ImageView.ScaleType.FIT_XY);
            frontImage.setImageResource(R.drawable.l9d);
            cardView.addView(frontImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Logged once the layers are in place, before any asynchronous load has finished.
        LogUtil.debugInfo(
            StringDecoder.decode(new byte[]{}, 255),
            StringDecoder.decode(new byte[]{}, 7)
        );
    }
}
