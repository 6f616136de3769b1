/*
 * Renders a popup ad inside a BannerView. setupView picks a layout from the slot's style number
 * and inflates it. It then finds the text, close, overlay and content views, fills the texts from
 * adMaterial, wires clicks, sizes the close button, applies orientation-dependent sizing and
 * attaches the layout, and finally reveals the overlay and starts an animation. Images reach
 * contentView through addBitmapImage or addCenteredView, which both call addBitmapViews and then
 * append buttonRow. resolveLayout must run before anything reads variant or rootView, and
 * setupOrientation sets the orientation that addBitmapViews later branches on.
 */
package app.ad.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbutton.ActionButton;
import com.ex.xxzmc.vivo.R;
import com.ratioview.RatioFrameLayout;

import app.image.loader.ImageLoader;
import app.ui.DensityUtils;
import app.util.LogUtil;
import app.util.ResourceUtils;
import ads.adapter.AdSlot;
import ads.adapter.ViewHost;
import adsdk.core.ads.bean.AdContainer;
import app.banner.view.AdViewBinder.ViewIdBinderHelper;
import app.banner.view.BannerView;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.List;

/**
 * 加载自定义PopupAd广告
 */
public class AdPopupView extends BannerView {
    /**
     * Optional hook read when the close button is tapped. If its measure returns 1, the close goes
     * through closeWithReason(0) instead of close().
     */
    public LayoutResolver callback;
    /**
     * Display size in pixels, captured by setupOrientation. screenHeight is also the starting
     * value of the style-15 slide-in animation.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Layout resource chosen by resolveLayout from the style and inflated into rootView.
     */
    public int layoutRes;
    /**
     * Style number read from the slot, replaced by 3 when unknown. Styles 9 to 17 get extra
     * padding and a frame, 15 gets the slide-in, 19 to 23 get a resized close button, and 10, 12
     * and 14 hide the main image.
     */
    public int variant;
    /**
     * Layout inflated by resolveLayout. Every findViewById in this class searches it, so it must
     * exist before setupView looks up any view.
     */
    public View rootView;
    /**
     * Ratio-constrained container that stacks the ad image, the overlay drawable and buttonRow.
     */
    public RatioFrameLayout contentView;
    /**
     * View at R.id.ags. In landscape the pre-draw listener keeps its width in step with
     * contentView, and for style 15 it is the view that slides in.
     */
    public View iconView;

    /**
     * Close control. Its size is set by applyCloseButtonSize and enlarged again by onClick for
     * styles 19 to 21.
     */
    public View closeButton;
    /**
     * Shows the ad title.
     */
    public TextView titleView;
    /**
     * Shows the button text and carries the pulsing animation. It falls back to the ActionButton's
     * inner text view when the layout has no R.id.v1a.
     */
    public TextView captionView;
    /**
     * Shows the description, or the title when the description is empty.
     */
    public TextView subtitleView;

    /**
     * Container that applyCloseButtonSize makes invisible. It is shown again after the slot's
     * order delay, both at the end of setupView and on each item click.
     */
    public FrameLayout overlayView;
    /**
     * Extra top offset in pixels taken from the slot's extra data and applied by showBanner.
     */
    public int topMarginOffset;
    /**
     * 0 when the display is wider than tall, 1 otherwise; set by setupOrientation.
     */
    public int orientation;
    /**
     * Horizontal row created in setupView and added at the bottom-right of contentView when an
     * image or centered view is added.
     */
    public LinearLayout buttonRow;

    /**
     * Builds no views itself; layout inflation and lookups all happen in setupView.
     */
    public AdPopupView(Context context, AdContainer data) {
        super(context, data);
    }

    /**
     * Determines the appropriate layout resource id for PopupAd
     */
    public final void resolveLayout() {
        // Assigns variant and layoutRes in one step. Several styles share a layout: 9 and 10 both
        // use s4i, and 19 to 23 reuse the style-3 layout, differing later only in close button
        // size.
        switch (variant = adSlot.getStyle()) {
            case 1:
                layoutRes = R.layout.gl1;
                break;
            case 2:
                layoutRes = R.layout.h__;
                break;
            case 3:
                layoutRes = R.layout.xra;
                break;
            case 4:
                layoutRes = R.layout.nc3;
                break;
            case 5:
                layoutRes = R.layout.a1i;
                break;
            case 6:
                layoutRes = R.layout.jif;
                break;
            case 7:
                layoutRes = R.layout.bak;
                break;
            case 8:
                layoutRes = R.layout.s9n;
                break;
            case 9:
            case 10:
                layoutRes = R.layout.s4i;
                break;
            case 11:
            case 12:
                layoutRes = R.layout.q3t;
                break;
            case 13:
            case 14:
                layoutRes = R.layout.fi8;
                break;
            case 15:
                layoutRes = R.layout.u5k;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                layoutRes = R.layout.xra;
                break;
            case 24:
            case 25:
            case 26:
                layoutRes = R.layout.q3t;
                break;
            default:
                // Any style not listed, such as 0 or 16 to 18, is reported to the slot and then
                // treated as style 3, so later branches only ever see listed values.
                adSlot.report(StringDecoder2.decode(new byte[]{}, 206), StringDecoder2.decode(new byte[]{}, 191));
                variant = 3;
                layoutRes = R.layout.xra;
                break;
        }

        // Inflated without a parent, so it gets its layout params only when setupView adds it with
        // the params built there.
        rootView = LayoutInflater.from(getContext()).inflate(layoutRes, null);

        // The slot's source is compared case-insensitively with two values before a background
        // color is set on this outer view.
        if (!adSlot.getSource().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 234)) ||
                !adSlot.getSource().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 157))) {
            this.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 165)));
        }
    }

    @Override
    public String getStyleName() {
        // Style name reported to the BannerView base.
        return StringDecoder2.decode(new byte[]{}, 5);
    }

    @Override
    public void onItemClicked(ViewHost host, String tag) {
        // After the base handling, repeats the overlay reveal and the animation that setupView
        // starts, replacing currentAnimator with a new animator.
        super.onItemClicked(host, tag);

        // Delay in milliseconds from the slot. A positive value defers the reveal; zero or a
        // negative value shows the overlay at once.
        int delay = getOrderValue(adSlot);
        if (delay > 0) {
            // A Handler built with no arguments uses the calling thread's looper, so this must run
            // on a looper thread, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (overlayView != null) overlayView.setVisibility(View.VISIBLE);
                }
            }, delay);
        }else{
            if (overlayView != null) overlayView.setVisibility(View.VISIBLE);
        }

        // Style 15 animates the R.id.ags view's property from screenHeight pixels down to 0 over
        // 500 ms, so it arrives from one screen-height away.
        if(variant==15){
            View imageView = rootView.findViewById(R.id.ags);
            currentAnimator = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(new byte[]{}, 34), new float[]{screenHeight, 0f});
            currentAnimator.setDuration(500);
            currentAnimator.start();
        }else{
            // Other styles pulse the caption: two properties each go 1, 0.8, 1 and repeat without
            // end, played together with a 1000 ms duration.
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(captionView, StringDecoder2.decode(new byte[]{}, 113), new float[]{1f, 0.8f, 1f});
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(captionView, StringDecoder2.decode(new byte[]{}, 188), new float[]{1f, 0.8f, 1f});
            animator1.setRepeatCount(ObjectAnimator.INFINITE);
            animator2.setRepeatCount(ObjectAnimator.INFINITE);
            set.setDuration(1000);
            set.play(animator1).with(animator2);
            currentAnimator = set;
            currentAnimator.start();
        }
    }

    /**
     * Binds click-related behaviors to the popup view layout.
     */
    public final void bindClickListeners() {
        // The callback is read at tap time, so setCallback can be called any time before the user
        // taps close. Without a callback, or with any result other than 1, plain close() runs.
        closeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (callback != null) {
                    if (callback.measure(adSlot) == 1) {
                        closeWithReason(0);
                    } else {
                        close();
                    }
                } else {
                    close();
                }
            }
        });

        bindTitle(captionView);
        //禁止点击空白区域
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });
    }

    /**
     * Updates the view size of the close button.
     */
    public final void applyCloseButtonSize() {
        // A size of 0 leaves the layout's own close button size. For example, style 21 asks for 20
        // dp, which dp2px turns into about 60 px at density 3.
        int size = 0;
        if (variant == 19) {
            size = DensityUtils.dp2px(getContext(), 11);
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 216));
        } else if (variant == 20 || variant == 23) {
            size = DensityUtils.dp2px(getContext(), 15);
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 216), StringDecoder2.decode(new byte[]{}, 37));
        } else if (variant == 21) {
            size = DensityUtils.dp2px(getContext(), 20);
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 202), StringDecoder2.decode(new byte[]{}, 126));
        } else if (variant == 22) {
            size = DensityUtils.dp2px(getContext(), 10);
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 179));
        } else {
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 173));
        }

        // Only resized styles reach this block. Any exception from the params, a null placement or
        // the cast below is printed and ignored, keeping whatever size was already set.
        if (size > 0) {
            try {
                ViewGroup.LayoutParams params = closeButton.getLayoutParams();
                params.width = size;
                params.height = size;
                closeButton.setLayoutParams(params);

                // Lower-casing a null placement throws, which skips the gravity change through the
                // catch below.
                String pos = adSlot.getPlacement().toLowerCase();
                if (!TextUtils.isEmpty(pos) && StringDecoder.decode(new byte[]{}, 154).equals(pos)) {
                    if (overlayView != null) {
                        ((LinearLayout.LayoutParams) overlayView.getLayoutParams()).gravity = Gravity.RIGHT;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // INVISIBLE keeps the overlay's space in the layout while hiding it. This runs for every
        // style, and setupView's later reveal shows it again.
        if (overlayView != null) overlayView.setVisibility(View.INVISIBLE);
    }

    public TextView getCaptionView() {
        return captionView;
    }

    /**
     * Delegates to the base unchanged. bindClickListeners calls it with reason 0 when the callback
     * returns 1.
     */
    @Override
    public void closeWithReason(int value) {
        super.closeWithReason(value);
    }

    /**
     * Replaces any earlier callback; null restores plain close() on the close button.
     */
    public void setCallback(LayoutResolver callback) {
        this.callback = callback;
    }

    /**
     * Called only for style 15, from addCenteredView. The casts assume content sits in a
     * RelativeLayout and both regions sit in a LinearLayout. The top margin is added to, not set,
     * so each call pushes content another 44 dp (about 132 px at density 3) down.
     */
    public final void adjustLayoutMargins(final RatioFrameLayout content) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
        params.topMargin += DensityUtils.dp2px(getContext(), 44);
        content.setLayoutParams(params);

        // Turning off weight and wrapping content stops the first region from taking leftover
        // space, so the second region, made MATCH_PARENT below, gets it.
        RelativeLayout firstLayout = rootView.findViewById(R.id.rvd);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) firstLayout.getLayoutParams();
        params1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params1.weight = 0;
        firstLayout.setLayoutParams(params1);

        RelativeLayout secondLayout = rootView.findViewById(R.id.uk0);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) secondLayout.getLayoutParams();
        params2.height = LinearLayout.LayoutParams.MATCH_PARENT;
        secondLayout.setLayoutParams(params2);
    }

    /**
     * Returns the list filled in setupView itself, not a copy, so changes through it affect the
     * base class's list.
     */
    public List<View> getTrackedViews() {
        return clickViews;
    }

    public final void setupOrientation(final RatioFrameLayout content, FrameLayout.LayoutParams params) {
        // Reads the default display's full metrics in pixels.
        WindowManager wm = (WindowManager) getContext().getSystemService(StringDecoder.decode(new byte[]{}, 182));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // A square display counts as portrait. In landscape contentView is made full height so its
        // width can follow from the ratio.
        if (screenWidth > screenHeight) {
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 163));
            orientation = 0;
            ViewGroup.LayoutParams params1 = content.getLayoutParams();
            params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            content.setLayoutParams(params1);
        } else {
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 197));
            orientation = 1;
        }
        // Passes the orientation code on to the ratio container.
        content.setScreenOrientation(orientation);

        // In landscape the params setupView later uses to attach rootView become wrap width and
        // full height.
        if (orientation == 0) {
            // Horizontal screen
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 252));

            // Reset so the listener below runs exactly three passes. At drawCount 0 and 1 it stays
            // registered; on the pass with drawCount 2 it removes itself but still runs its body
            // once more.
            drawCount = 0;
            // Styles 2 and 5 let the R.id.ped view wrap its width in landscape.
            if (variant == 2 || variant == 5) {
                View mImageUrl = rootView.findViewById(R.id.ped);
                if (mImageUrl != null) {
                    ViewGroup.LayoutParams params2 = mImageUrl.getLayoutParams();
                    params2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mImageUrl.setLayoutParams(params2);
                }
            }

            content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    if (drawCount > 1) {
                        content.getViewTreeObserver().removeOnPreDrawListener(this);
                    }

                    // Computes the icon frame width from content's measured width plus the icon's
                    // padding. Styles 9 to 17 add 10 dp on each side.
                    ViewGroup.LayoutParams params2 = iconView.getLayoutParams();
                    if (params2 != null) {
                        int paddingLeft = iconView.getPaddingLeft();
                        int paddingRight = iconView.getPaddingRight();

                        int rvWidth;
                        if (variant >= 9 && variant <= 17) {
                            rvWidth = content.getWidth() + paddingLeft + paddingRight + DensityUtils.dp2px(getContext(), 10) * 2;
                        } else {
                            rvWidth = content.getWidth() + paddingLeft + paddingRight;
                        }
                        // Target width is 90% of rootView's height; a 1000 px tall rootView gives
                        // 900.
                        int newWidth = rootView.getHeight() * 9 / 10;
                        ViewGroup.LayoutParams params3 = content.getLayoutParams();

                        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 42) + rvWidth + StringDecoder.decode(new byte[]{}, 5) + content.getHeight() + StringDecoder.decode(new byte[]{}, 117) + content.getRatio());
                        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 4), StringDecoder2.decode(new byte[]{}, 54) + rvWidth + StringDecoder2.decode(new byte[]{}, 2) + newWidth);
                        // If the frame is narrower than the target, content is widened to fill it.
                        // Example for style 3 with no padding: content 600 px wide gives rvWidth
                        // 600, below 900, so content becomes 900 px wide and its ratio becomes 900
                        // divided by its height.
                        if (rvWidth < newWidth) {
                            if (variant >= 9 && variant <= 17) {
                                params3.width = newWidth - paddingLeft - paddingRight - DensityUtils.dp2px(getContext(), 10) * 2;
                            } else {
                                params3.width = newWidth - paddingLeft - paddingRight;
                            }
                            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 238) + params3.width);
                            rvWidth = newWidth;
                            content.setRatio((float) params3.width / content.getHeight());
                            content.setLayoutParams(params3);
                        } else {
                            // When the measured width over height strays more than 1.0 from the
                            // stored ratio, width is rebuilt from the ratio and the ratio cleared.
                            // Example: height 500, ratio 1.6, measured width 1500 gives 3.0
                            // against 2.6, so width becomes 800 and ratio becomes 0.
                            float layoutRatio = (content.getWidth() / (float) content.getHeight());
                            if (content.getRatio() != 0 && (layoutRatio > content.getRatio() + 1.0F || layoutRatio < content.getRatio() - 1.0F)) {
                                Log.d(StringDecoder2.decode(new byte[]{}, 66), StringDecoder2.decode(new byte[]{}, 207) + content.getRatio());
                                params3.width = (int) (content.getHeight() * content.getRatio());
                                content.setRatio(0);
                                content.setLayoutParams(params3);

                                if (variant >= 9 && variant <= 17) {
                                    rvWidth = params3.width + paddingLeft + paddingRight + DensityUtils.dp2px(getContext(), 10) * 2;
                                } else {
                                    rvWidth = params3.width + paddingLeft + paddingRight;
                                }
                            } else if (content.getRatio() == 0.0) {
                                Log.d(StringDecoder.decode(new byte[]{}, 121), StringDecoder2.decode(new byte[]{}, 32) + content.getRatio());
                                params3.width = (int) (content.getHeight() * 1.6);
                                content.setRatio(1.6F);
                                content.setLayoutParams(params3);
                                Log.d(StringDecoder.decode(new byte[]{}, 16),
                                        StringDecoder2.decode(new byte[]{}, 170) +
                                                params3.width + StringDecoder.decode(new byte[]{}, 55) + params3.height);

                                if (variant >= 9 && variant <= 17) {
                                    rvWidth = params3.width + paddingLeft + paddingRight + DensityUtils.dp2px(getContext(), 10) * 2;
                                } else {
                                    rvWidth = params3.width + paddingLeft + paddingRight;
                                }
                            } else if (content.getRatio() == 0.0) {
                                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 229), StringDecoder2.decode(new byte[]{}, 181) + content.getRatio());
                                params3.width = (int) (content.getHeight() * 1.6);
                                content.setRatio(1.6F);
                                content.setLayoutParams(params3);
                                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 239),
                                        StringDecoder.decode(new byte[]{}, 91) +
                                                params3.width + StringDecoder2.decode(new byte[]{}, 192) + params3.height);

                                if (variant >= 9 && variant <= 17) {
                                    rvWidth = params3.width + paddingLeft + paddingRight + DensityUtils.dp2px(getContext(), 10) * 2;
                                } else {
                                    rvWidth = params3.width + paddingLeft + paddingRight;
                                }
                            } else if (content.getRatio() == 0.0) {
                                LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 17), StringDecoder2.decode(new byte[]{}, 161) + content.getRatio());
                                params3.width = (int) (content.getHeight() * 1.6);
                                content.setRatio(1.6F);
                                content.setLayoutParams(params3);
                                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 66),
                                        StringDecoder.decode(new byte[]{}, 80) +
                                                params3.width + StringDecoder2.decode(new byte[]{}, 161) + params3.height);

                                if (variant >= 9 && variant <= 17) {
                                    rvWidth = params3.width + paddingLeft + paddingRight + DensityUtils.dp2px(getContext(), 10) * 2;
                                } else {
                                    rvWidth = params3.width + paddingLeft + paddingRight;
                                }
                            }
                        }

                        // The icon frame takes the final rvWidth and full height, so it wraps
                        // content in every branch.
                        params2.width = rvWidth;
                        params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        iconView.setLayoutParams(params2);
                    }
                    drawCount++;
                    // Returning false cancels the current draw pass, so the new params get
                    // measured before anything is drawn. The last of the three passes is cancelled
                    // too.
                    return false;
                }
            });
        }
    }

    /**
     * Counts pre-draw callbacks of the landscape listener; reset in setupOrientation.
     */
    public int drawCount;

    @Override
    public void addCenteredView(View view) {
        // Used when the ad supplies its own view. The ratio is fixed at 1.6 before any bitmap
        // layers are added.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        contentView.setRatio(1.6f);

        //这里使用缓存中的bitmap对象
        Bitmap bitmap = adMaterial.getBitmap();
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 154) + 1.6F);
        // Added first so it lies underneath: FrameLayout draws later children above earlier ones,
        // so the given view and then buttonRow end up on top.
        addBitmapViews(contentView, bitmap);

        contentView.addView(view, params);

        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        contentView.addView(buttonRow, rowParams);
        buildContent(buttonRow);

        // Style 15 also shifts and re-weights the content regions.
        if (variant == 15) {
            adjustLayoutMargins(contentView);
        }
    }

    @Override
    public void setupView() {
        // Determines the appropriate layout for all ad attributes.
        resolveLayout();

        // Provides a block of ids to use for related views.
        ViewIdBinderHelper provider = new ViewIdBinderHelper(rootView);
        // The same ids getViewHelper registers, so the binder matches whichever method creates it;
        // this call always replaces an existing binder.
        provider.setMediaViewId(R.id.lc8);
        provider.setButtonRowId(R.id.ld);
        provider.setActionViewId(R.id.v1a);
        provider.setTitleViewId(R.id.qf6);
        provider.setDescriptionViewId(R.id.rko);
        viewBinder = provider;

        // Finds individual views inside the parent.
        titleView = rootView.findViewById(R.id.qf6);
        closeButton = rootView.findViewById(R.id.xrb);
        overlayView = rootView.findViewById(R.id.xz5);
        contentView = rootView.findViewById(R.id.lc8);
        subtitleView = rootView.findViewById(R.id.rko);
        // Layouts without R.id.v1a are expected to contain the R.id.nmi ActionButton. Its text
        // view receives the v1a id so later lookups by that id find it.
        captionView = rootView.findViewById(R.id.v1a);

        if (captionView == null) {
            ActionButton button = rootView.findViewById(R.id.nmi);
            captionView = button.getTextView();
            captionView.setId(R.id.v1a);
            button.setPrimaryColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 79)));
            button.setSecondaryColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 4)));
        }

        // Created fresh on each setupView call. It carries the id the binder registered as the
        // button row and is filled by buildContent when an image is added.
        buttonRow = new LinearLayout(getContext());
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setId(R.id.ld);
        iconView = rootView.findViewById(R.id.ags);
        View mainImage = rootView.findViewById(R.id.kpy);

        // Collects the views that respond to clicks.
        clickViews.add(iconView);

        // contentView is always clickable. The main image is clickable only when the layout has
        // one and the style keeps it visible.
        clickViews.add(contentView);
        if (mainImage != null) {
            // Styles 10, 12 and 14 hide the main image and zero the icon view's top margin so it
            // moves up into the freed space. The cast assumes a RelativeLayout parent.
            if (variant == 10 || variant == 12 || variant == 14) {
                mainImage.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                layoutParams1.topMargin = 0;
                iconView.setLayoutParams(layoutParams1);
            } else {
                clickViews.add(mainImage);
            }
        }

        // Style 15 with an icon URL shows R.id.xsi, registers it as the icon view and fills it
        // asynchronously, keeping the bitmap in cachedBitmap. A failed load leaves it visible but
        // empty.
        if (variant == 15) {
            String url = adMaterial.getIconUrl();
            if (!TextUtils.isEmpty(url)) {
                final ImageView imageView = rootView.findViewById(R.id.xsi);

                imageView.setVisibility(VISIBLE);
                viewBinder.setIconViewId(imageView.getId());
                ImageLoader.getDefault().loadBitmap(getContext(), url, new ImageLoader.ImageCallback() {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        if (imageView != null) {
                            cachedBitmap = bitmap;
                            imageView.setImageBitmap(cachedBitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(String url, String error) {
                    }
                });
            }
        }

        // The local names are crossed: caption holds the ad description, description holds the ad
        // title, and title holds the button text.
        String caption = adMaterial.getDescription();
        String description = adMaterial.getTitle();
        String title = adMaterial.getButtonText();

        // Empty button text and an empty title get fixed default strings. An empty description
        // becomes an empty string, and non-empty values are read again from adMaterial.
        if (TextUtils.isEmpty(title)) {
            title = StringDecoder2.decode(new byte[]{}, 19);
        } else {
            title = adMaterial.getButtonText();
        }

        if (TextUtils.isEmpty(description)) {
            description = StringDecoder2.decode(new byte[]{}, 147);
        } else {
            description = adMaterial.getTitle();
        }

        if (TextUtils.isEmpty(caption)) {
            caption = "";
        } else {
            caption = adMaterial.getDescription();
        }

        // Layouts without R.id.qf6 skip the title and its binder registration.
        if (titleView != null) {
            if (!TextUtils.isEmpty(description)) {
                titleView.setText(description);
            }
            viewBinder.setTitleViewId(titleView.getId());
        }

        // Styles 3 and 6 join the title, a separator and the description. Other styles show the
        // description, or the title when the description is empty: style 5 with no description and
        // title "Game" shows "Game".
        String subtitle = caption;
        if (!TextUtils.isEmpty(caption) || !TextUtils.isEmpty(description)) {
            if (variant == 3 || variant == 6) {
                subtitle = description + StringDecoder.decode(new byte[]{}, 111) + caption;
            } else {
                if (TextUtils.isEmpty(caption)) {
                    subtitle = description;
                }
            }

            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(subtitle);
                viewBinder.setDescriptionViewId(subtitleView.getId());
            }
        }

        // The caption always becomes clickable and shows the button text. Its id is the last one
        // passed to setDescriptionViewId in this method.
        if (captionView != null) {
            clickViews.add(captionView);
            captionView.setText(title);
            viewBinder.setDescriptionViewId(captionView.getId());
        }

        // Attaches click-related listeners to the layout.
        bindClickListeners();

        // Updates the size of the close button.

        applyCloseButtonSize();

        // Built here but changed by setupOrientation in landscape before rootView is attached with
        // it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        setupOrientation(contentView, params);

        // Style 15 takes full height with a top margin read from a dimension resource.
        if (variant == 15) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.topMargin = ResourceUtils.getDimenPixelSizeByName(getContext());
        } else {
            // Portrait layouts with one of four placements get 10 dp side margins. A null
            // placement throws inside the try and leaves the margins at zero.
            params.gravity = Gravity.CENTER;
            if (orientation == 1) {
                try {
                    String pos = adSlot.getPlacement().toLowerCase();
                    if (TextUtils.equals(pos, StringDecoder2.decode(new byte[]{}, 73))
                            || TextUtils.equals(pos, StringDecoder.decode(new byte[]{}, 96))
                            || TextUtils.equals(pos, StringDecoder2.decode(new byte[]{}, 236))
                            || TextUtils.equals(pos, StringDecoder.decode(new byte[]{}, 240))) {
                        //左右边距
                        params.rightMargin = params.leftMargin = DensityUtils.dp2px(getContext(), 10);
                    }
                } catch (Exception e) {
                }
            }
        }

        // rootView becomes this view's child here, which is the single child that showBanner can
        // later offset.
        addView(rootView, params);

        // Same reveal-then-animate steps as onItemClicked, run once at setup.
        int delay = getOrderValue(adSlot);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (overlayView != null) overlayView.setVisibility(View.VISIBLE);
                }
            }, delay);
        }else{
            if (overlayView != null) overlayView.setVisibility(View.VISIBLE);
        }

        if(variant==15){
            View imageView=rootView.findViewById(R.id.ags);
            currentAnimator = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(new byte[]{}, 12), new float[]{screenHeight, 0f});
            currentAnimator.setDuration(500);
            currentAnimator.start();
        }else{
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(captionView, StringDecoder2.decode(new byte[]{}, 141), new float[]{1f, 0.8f, 1f});
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(captionView, StringDecoder.decode(new byte[]{}, 140), new float[]{1f, 0.8f, 1f});
            animator1.setRepeatCount(ObjectAnimator.INFINITE);
            animator2.setRepeatCount(ObjectAnimator.INFINITE);
            set.setDuration(1000);
            set.play(animator1).with(animator2);
            currentAnimator = set;
            currentAnimator.start();
        }
    }

    @Override
    public void close() {
        // Delegates to the base unchanged; used by the close button when no callback asks for a
        // reason.
        super.close();
    }

    /**
     * 广告显示
     */
    @Override
    public boolean showBanner() {
        // A non-numeric extra makes Integer.parseInt throw NumberFormatException out of this
        // method before any layout params are set.
        if (!TextUtils.isEmpty(adSlot.getExtra(StringDecoder.decode(new byte[]{}, 85)))) {
            topMarginOffset = Integer.parseInt(adSlot.getExtra(StringDecoder.decode(new byte[]{}, 112)));
        }

        FrameLayout.LayoutParams params;
        // Two source values get a wrap-content popup centered on screen; every other source fills
        // the parent.
        if (!adSlot.getSource().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 50)) &&
                !adSlot.getSource().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 179))) {
            //全屏展示
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        } else {
            //居中展示
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        params.gravity = Gravity.CENTER;

        // Only when rootView is the sole child and the offset is positive, it is pinned to the top
        // center and pushed down by that many pixels, e.g. 120 px for an offset of 120. The cast
        // holds because setupView attaches rootView with FrameLayout params.
        if (getChildCount() == 1 && topMarginOffset > 0) {
            ViewGroup.LayoutParams tempParams = getChildAt(0).getLayoutParams();
            ((FrameLayout.LayoutParams) tempParams).gravity = Gravity.CENTER_HORIZONTAL;
            ((FrameLayout.LayoutParams) tempParams).topMargin = topMarginOffset;
        }


        setLayoutParams(params);

        // Always reports success.
        return true;
    }

    @Override
    public void addBitmapImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.fyh);

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        float imageWidth = 150f; //图片的最小宽高
        float imageHeight = 150f;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        //如果是小的正方形图片则按照原始规格展示
        if (bitmapWidth == bitmapHeight && (bitmapWidth < imageWidth || bitmapHeight < imageHeight)) {
            params.width = bitmapWidth;
            params.height = bitmapHeight;
        }

        // Styles 9 to 17 keep the container's existing ratio. Style 15 also gets 2 dp horizontal
        // and 4 dp vertical padding around a framed background.
        if (variant >= 9 && variant <= 17) {
            if(variant==15){
                int paddingHeight=DensityUtils.dp2px(getContext(),4);
                int paddingWidth=DensityUtils.dp2px(getContext(),2);
                imageView.setPadding(paddingWidth,paddingHeight,paddingWidth,paddingHeight); //自定义填充
                imageView.setBackgroundResource(R.drawable.zp3); //自定义背景图
            }
        } else {
            // Other styles take the bitmap's own ratio: 1200x750 gives 1.6. A zero result, from a
            // zero width, falls back to 1.6.
            float ratio = (float) bitmapWidth / bitmapHeight;
            if (ratio == 0f) {
                contentView.setRatio(1.6f);
            } else {
                contentView.setRatio(ratio);
            }
        }

        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 18) + variant + StringDecoder2.decode(new byte[]{}, 129) + contentView.getRatio());

        // Except for style 15, an RGB_565 copy (two bytes per pixel, no alpha) replaces the
        // material's bitmap and is drawn underneath. Style 15 shows only the image view added
        // below.
        if (variant != 15) {
            Bitmap newBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            adMaterial.setBitmap(newBitmap);
            addBitmapViews(contentView, newBitmap);
        }
        // Added after the addBitmapViews layers, so it draws above them.
        contentView.addView(imageView, params);

        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        // Added last so the row overlays the image at the bottom-right corner.
        contentView.addView(buttonRow, rowParams);
        buildContent(buttonRow);
    }

    public RatioFrameLayout getContentView() {
        return contentView;
    }

    /**
     * Stacks a bitmap image and the l9d overlay drawable into content. It takes one of three
     * paths: portrait, landscape, or a missing bitmap loaded by URL.
     */
    public final void addBitmapViews(final RatioFrameLayout content, Bitmap bitmap) {
        if (bitmap != null) {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            if (orientation == 1) {
                // Portrait styles 9 to 17 always get the image under the stretched overlay, with
                // no ratio change.
                if (variant >= 9 && variant <= 17) {
                    ImageView imageView = createImageView(getContext(), bitmap);
                    content.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                    ImageView imageBgView = new ImageView(getContext());
                    imageBgView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageBgView.setImageResource(R.drawable.l9d);
                    content.addView(imageBgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                } else {
                    // Other portrait styles add layers only for narrow or small images, forcing a
                    // ratio of about 5:3. A 1000x800 bitmap (ratio 1.25) is cropped to fill it; a
                    // 1920x1080 one adds nothing here and is shown only by the caller.
                    float aspectRatio = width / height;
                    float minAspectRatio = 1.6666666f;
                    float imageWidth = 150f; //图片的最小宽高
                    float imageHeight = 150f;

                    // Narrow or small images are cropped to the minimum aspect ratio.
                    if (aspectRatio < minAspectRatio || width < imageWidth || height < imageHeight) {
                        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 69) + minAspectRatio);
                        content.setRatio(minAspectRatio);
                        ImageView imageView = createImageView(getContext(), bitmap);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        content.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        ImageView imageBgView = new ImageView(getContext());
                        imageBgView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageBgView.setImageResource(R.drawable.l9d);
                        content.addView(imageBgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                }
            } else {
                // Landscape always adds the image and the overlay, whatever the bitmap's size.
                ImageView imageView = createImageView(getContext(), bitmap);
                content.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView imageBgView = new ImageView(getContext());
                imageBgView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageBgView.setImageResource(R.drawable.l9d);
                content.addView(imageBgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        } else {
            // Without a bitmap, an empty image view and the overlay are added at once, so the
            // layering exists before the asynchronous load fills the image.
            String url = pickFirstText();
            if (!TextUtils.isEmpty(url)) {
                final ImageView imageView = createImageView(getContext(), null);
                content.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                ImageView imageBgView = new ImageView(getContext());
                imageBgView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageBgView.setImageResource(R.drawable.l9d);
                content.addView(imageBgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                loadImage(url, new ImageLoader.ImageCallback() {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        // Both callbacks do nothing but log when adSlot is null at callback time.
                        if (adSlot == null) {
                            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 94), StringDecoder2.decode(new byte[]{}, 105));
                            return;
                        }

                        // A null bitmap paints a background color instead. A loaded bitmap is
                        // stored in adMaterial so later calls reuse it without reloading.
                        if (bitmap == null) {
                            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 234), StringDecoder2.decode(new byte[]{}, 179));
                            content.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 93)));
                        } else {
                            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 245));
                            adMaterial.setBitmap(bitmap);
                            imageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(String url, String error) {
                        if (adSlot != null) {
                            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 206), StringDecoder2.decode(new byte[]{}, 67) + error);
                            content.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 124)));
                        } else {
                            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 208));
                        }
                    }
                });
            } else {
                // With neither a bitmap nor a URL, only a background color is set.
                content.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 127)));
            }
        }
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 240), StringDecoder2.decode(new byte[]{}, 149));
    }

    public ViewIdBinderHelper getViewHelper() {
        // Builds the binder on first use when setupView has not run, with the same ids. A binder
        // built here lacks the icon id that setupView adds for style 15.
        if (viewBinder != null) {
            return viewBinder;
        }

        ViewIdBinderHelper provider = new ViewIdBinderHelper(rootView);
        provider.setMediaViewId(R.id.lc8);
        provider.setButtonRowId(R.id.ld);
        provider.setActionViewId(R.id.v1a);
        provider.setTitleViewId(R.id.qf6);
        provider.setDescriptionViewId(R.id.rko);
        viewBinder = provider;
        return provider;
    }

    @Override
    public void onClick() {
        // After the base handling, styles 19 to 21 enlarge the close button to 25 dp, about 75 px
        // at density 3. Styles 22 and 23 keep their size, and any exception is ignored.
        super.onClick();
        try {
            if (variant == 19 || variant == 20 || variant == 21) {
                int closeLength = DensityUtils.dp2px(getContext(), 25);
                ViewGroup.LayoutParams params = closeButton.getLayoutParams();
                params.width = closeLength;
                params.height = closeLength;
                closeButton.setLayoutParams(params);
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 98));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hook supplied through setCallback. This class gives meaning only to a measure result of 1,
     * which selects closeWithReason(0).
     */
    public interface LayoutResolver {
        int measure(AdSlot slot);
    }
}
