/*
 * Builds a dialog that shows a content ad in a fixed-width vertical column, with close buttons
 * and, when FeedbackUtils enables it for the ad model, a narrow strip of two feedback labels to
 * its left. The constructor sets up a transparent, untitled window, builds the layout through
 * initLayout, lets subclasses fill in views through the abstract hooks, and then attaches a
 * ContentAdView to anchorView via loadAd. Tapping either feedback label reports the click and
 * opens a FeedbackPopup, whose visibility is forwarded to onFeedbackVisible. setMode and
 * updateLayout switch between the top-right and centered close buttons by orientation, and an
 * optional PositionListener receives anchorView's bounds when the dialog is shown.
 */
package com.vivo.ad.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.content.ContentAdView;
import com.vivo.ad.view.AdContainerView;
import com.vivo.ad.view.AdRenderer;
import com.vivo.ad.view.FeedbackPopup;
import com.vivo.mobilead.listener.OnShowListenerWrapper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtils;
import com.vivo.mobilead.util.FeedbackReportUtils;
import com.vivo.mobilead.util.FeedbackUtils;
import com.vivo.mobilead.util.ViewIdGenerator;
import com.vivo.mobilead.util.ViewUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * Subclasses supply initAdContent and initAdViews. Both run from this constructor, so they execute
 * before the subclass's own field initializers and constructor body.
 */
public abstract class FeedbackDialog extends Dialog implements DialogInterface.OnShowListener {
    public LinearLayout contentLayout;
    public int adStyle;
    public AdCallback adCallback;
    public ContentAdView contentAdView;
    public TextView buttonText;
    /**
     * Null until setDismissListener is called, so the constructor's loadAd call passes null to the
     * builder for both this and showListener.
     */
    private DialogInterface.OnDismissListener dismissListener;
    public RelativeLayout rootLayout;
    private DialogInterface.OnShowListener showListener;
    private Button smallCloseButton;
    public com.vivo.ad.model.AdData adData;
    /**
     * Set by whichever feedback label was tapped and passed to FeedbackPopup.show. The second
     * label sets it to true and the first to false.
     */
    public boolean feedbackPositive = false;
    public TextView subtitleText;
    public Button centerCloseButton;
    public PositionListener listener;
    public AdContainerView anchorView;
    public AdRenderer adRenderer;
    public TextView contentText;
    public TextView titleText;
    public TextView descriptionText;
    public String posId;
    private LinearLayout feedbackLayout;
    public com.vivo.mobilead.model.ad.AdModel adModel;
    /**
     * The values 0 and 1 each select a branch in updateLayout; any other value leaves the layout
     * untouched.
     */
    private int layoutMode = 0;
    private FrameLayout closeContainer;
    /**
     * Both margins are in dp and are applied to the feedback strip by setTopMargin: 20 when the
     * centered close button is shown, 45 when the top-right one is.
     */
    private float smallTopMargin = 20F;
    private float largeTopMargin = 45F;
    /**
     * Field initializers such as dismissClickListener and the two margins run before this body, so
     * they are ready when initLayout wires the close buttons.
     */
    public FeedbackDialog(Context context, com.vivo.mobilead.model.ad.AdModel adModel, com.vivo.ad.model.AdData adData, AdCallback callback, String posId, AdRenderer adRender, int adStyle) {
        super(context, android.R.style.Theme_Dialog);
        this.adStyle = adStyle;
        this.adModel = adModel;
        this.posId = posId;
        this.adData = adData;
        this.adCallback = callback;
        this.adRenderer = adRender;
        setCanceledOnTouchOutside(false);

        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFeatureDrawableAlpha(0, 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The order matters. initLayout creates contentLayout and the close views that subclasses
        // and updateLayout use. loadAd then adds the ad view into anchorView, so anchorView must
        // be assigned by initAdContent or initAdViews before loadAd runs.
        initLayout();
        initAdViews();
        loadAd(adModel, context);
    }

    public static void showFeedbackFrom(FeedbackDialog dialog) {
        dialog.showFeedbackDialog();
    }

    public abstract void initAdViews();

    /**
     * Returns the 16dp-wide column that holds the two feedback labels. It is added to rootLayout
     * here and also stored in the field, so setTopMargin can move it later.
     */
    private View createFeedbackView() {
        // The top margin is 20dp, or 10dp in landscape.
        int topMargin = DensityUtils.dp2px(getContext(), 20.0F);
        if (DensityUtils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            topMargin = DensityUtils.dp2px(getContext(), 10.0F);
        }
        feedbackLayout = new LinearLayout(getContext());
        feedbackLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams feedbackLayoutLp = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(), 16.0F), RelativeLayout.LayoutParams.WRAP_CONTENT);
        feedbackLayoutLp.topMargin = topMargin;
        feedbackLayout.setLayoutParams(feedbackLayoutLp);
        feedbackLayout.setId(ViewIdGenerator.generateId());
        float r = DensityUtils.dp2px(getContext(), 3.0F);
        // Corner radii come in pairs for top-left, top-right, bottom-right and bottom-left. Only
        // the left corners are rounded, by 3dp, and the right edge stays square where it meets the
        // content.
        float[] rect = {r, r, 0, 0, 0, 0, r, r};
        TextView negativeFeedback = new TextView(getContext());
        negativeFeedback.setText(StringDecoder.decode(new byte[]{}, 112));
        negativeFeedback.setId(ViewIdGenerator.generateId());
        negativeFeedback.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 116)));
        negativeFeedback.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        int padding = DensityUtils.dp2px(getContext(), 3.0F);
        negativeFeedback.setPadding(padding, padding, padding, padding);
        negativeFeedback.setBackground(createRoundedBackground(Color.parseColor(StringDecoder.decode(new byte[]{}, 228)), rect));
        LinearLayout.LayoutParams negativeParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView positiveFeedback = new TextView(getContext());
        positiveFeedback.setText(StringDecoder2.decode(new byte[]{}, 16));
        positiveFeedback.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 180)));
        positiveFeedback.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        positiveFeedback.setPadding(padding, padding, padding, DensityUtils.dp2px(getContext(), 3.0F));
        positiveFeedback.setBackground(createRoundedBackground(Color.parseColor(StringDecoder2.decode(new byte[]{}, 220)), rect));
        LinearLayout.LayoutParams positiveParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        positiveParams.topMargin = DensityUtils.dp2px(getContext(), 4.0F);
        feedbackLayout.addView(negativeFeedback, negativeParams);
        feedbackLayout.addView(positiveFeedback, positiveParams);
        rootLayout.addView(feedbackLayout);
        // Both labels report the same click and open the same popup. They differ only in the
        // feedbackPositive value set first, which the popup then receives.
        positiveFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackPositive = true;
                FeedbackReportUtils.reportFeedbackClick(adModel, posId);
                showFeedbackFrom(FeedbackDialog.this);
            }
        });
        negativeFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackPositive = false;
                FeedbackReportUtils.reportFeedbackClick(adModel, posId);
                showFeedbackFrom(FeedbackDialog.this);
            }
        });

        return feedbackLayout;
    }


    public abstract void initAdContent();

    /**
     * Adds a 33dp close icon, centered, at the bottom of contentLayout and 27dp below the content.
     * updateLayout later resets its margin and visibility.
     */
    public void initCenterCloseButton() {
        centerCloseButton = new Button(getContext());
        centerCloseButton.setBackgroundDrawable(DrawableUtils.loadDrawable(getContext(), StringDecoder.decode(new byte[]{}, 110)));
        int w = DensityUtils.dp2px(getContext(), 33F);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w, w);
        param.topMargin = DensityUtils.dp2px(getContext(), 27F);
        param.gravity = Gravity.CENTER_HORIZONTAL;
        centerCloseButton.setLayoutParams(param);
        contentLayout.addView(centerCloseButton);
        centerCloseButton.setOnClickListener(dismissClickListener);
    }

    /**
     * Builds rootLayout with a 266.67dp-wide content column. Children go into the column in order:
     * the small close button on top, then the subclass content, then the centered close button.
     */
    private void initLayout() {
        rootLayout = new RelativeLayout(getContext());
        int dialogWidth = DensityUtils.dp2px(getContext(), 266.67F);
        RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(dialogWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        View feedbackLayout;
        // With feedback enabled, the strip is created first so that its generated id exists for
        // the RIGHT_OF rule, which places the content column to its right.
        if (FeedbackUtils.isFeedbackEnabled(adModel)) {
            feedbackLayout = createFeedbackView();
            rootParam.addRule(RelativeLayout.ALIGN_LEFT);
            rootParam.addRule(RelativeLayout.ALIGN_TOP);
            rootParam.addRule(RelativeLayout.RIGHT_OF, feedbackLayout.getId());
            rootLayout.addView(contentLayout, rootParam);
        } else {
            rootLayout.addView(contentLayout, rootParam);
        }
        initSmallCloseButton();
        initAdContent();
        initCenterCloseButton();
    }


    /**
     * A new FeedbackPopup is created on each tap. Its show and dismiss callbacks are forwarded to
     * onFeedbackVisible with true and false.
     */
    private void showFeedbackDialog() {
        FeedbackPopup feedbackDialog = new FeedbackPopup(getContext(), adModel, posId);
        feedbackDialog.setVisibilityListener(new FeedbackPopup.VisibilityListener() {
            @Override
            public void dismiss() {
                onFeedbackVisible(false);
            }

            @Override
            public void onShow() {
                onFeedbackVisible(true);
            }
        });
        feedbackDialog.show(feedbackPositive);
    }

    /**
     * The icon itself is 15.33dp and not clickable. Taps go to its 25dp container, which is
     * right-aligned in contentLayout and dismisses the dialog.
     */
    public void initSmallCloseButton() {
        FrameLayout.LayoutParams btnLayoutParam = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 15.33F), DensityUtils.dp2px(getContext(), 15.33F));
        btnLayoutParam.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        smallCloseButton = new Button(getContext());
        smallCloseButton.setClickable(false);
        smallCloseButton.setBackgroundDrawable(DrawableUtils.loadDrawable(getContext(), StringDecoder.decode(new byte[]{}, 51)));
        smallCloseButton.setLayoutParams(btnLayoutParam);
        LinearLayout.LayoutParams closeContainerParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 25F), DensityUtils.dp2px(getContext(), 25F));
        closeContainerParams.gravity = Gravity.RIGHT;
        closeContainer = new FrameLayout(getContext());
        closeContainer.setLayoutParams(closeContainerParams);
        closeContainer.addView(smallCloseButton);
        contentLayout.addView(closeContainer);
        closeContainer.setOnClickListener(dismissClickListener);
    }

    /**
     * Mode 0 in landscape shows the top-right close container, hides the centered button and moves
     * the feedback strip down to 45dp. Mode 0 in portrait, and mode 1 in both orientations, show
     * the centered button instead, with the strip at 20dp. Both close views are dereferenced, so
     * this works only after initLayout has created them.
     */
    public void updateLayout() {
        int w = DensityUtils.dp2px(getContext(), 33F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
        int orientation = DensityUtils.getOrientation(getContext());
        switch (layoutMode) {
            case 0: {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    params.topMargin = DensityUtils.dp2px(getContext(), 27F);
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    centerCloseButton.setLayoutParams(params);
                    centerCloseButton.setVisibility(View.VISIBLE);
                    closeContainer.setVisibility(View.GONE);
                    setTopMargin(smallTopMargin);
                } else {
                    closeContainer.setVisibility(View.VISIBLE);
                    centerCloseButton.setVisibility(View.GONE);
                    setTopMargin(largeTopMargin);
                }
                break;
            }
            case 1: {
                centerCloseButton.setVisibility(View.VISIBLE);
                closeContainer.setVisibility(View.GONE);
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    params.topMargin = DensityUtils.dp2px(getContext(), 27F);
                } else {
                    // In landscape, mode 1 places the centered button closer to the content: 13dp
                    // instead of 27dp.
                    params.topMargin = DensityUtils.dp2px(getContext(), 13F);
                }
                params.gravity = Gravity.CENTER_HORIZONTAL;
                centerCloseButton.setLayoutParams(params);
                setTopMargin(smallTopMargin);
                break;
            }
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (null != listener && null != anchorView) {
            int[] dialogPosition = ViewUtils.getLocation(anchorView);
            int[] dialogWH = ViewUtils.getSize(anchorView);
            if (null == dialogPosition || dialogPosition.length <= 1 || dialogWH == null || dialogWH.length <= 1) {
                return;
            }
            // Reports anchorView's bounds as left, top, right, bottom. For a location of (100,
            // 200) and a size of (300, 400), the listener receives 100, 200, 400, 600.
            listener.onPositioned(dialog, dialogPosition[0], dialogPosition[1], dialogPosition[0] + dialogWH[0], dialogPosition[1] + dialogWH[1]);
        }
    }

    /**
     * Empty hook called from the FeedbackPopup visibility callbacks; subclasses can override it to
     * react while the popup is shown.
     */
    public void onFeedbackVisible(boolean show) {
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onFeedbackDismissed(boolean show) {

    }

    /**
     * Creates the ContentAdView once and adds it to anchorView, aligned right. Later calls pass a
     * fresh builder carrying the current listeners to update on the existing view rather than
     * adding another one.
     */
    public void loadAd(com.vivo.mobilead.model.ad.AdModel adModel, Context context) {
        ContentAdView.Builder adViewBuilder = new ContentAdView.Builder(context, adModel, posId);
        adViewBuilder.setOnShowListener(showListener);
        adViewBuilder.setOnDismissListener(dismissListener);
        if (contentAdView == null) {
            RelativeLayout.LayoutParams adLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            contentAdView = adViewBuilder.build();
            contentAdView.setId(ViewIdGenerator.generateId());
            anchorView.addView(contentAdView, adLp);
        } else {
            contentAdView.update(adViewBuilder);
        }
    }

    /**
     * Re-runs loadAd so the existing ad view picks up the new listener through update.
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        loadAd(adModel, getContext());
    }

    public void setShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
        loadAd(adModel, getContext());
    }

    /**
     * Stores the mode and applies it at once.
     */
    public void setMode(int mode) {
        layoutMode = mode;
        updateLayout();
    }


    /**
     * Dialog.setOnShowListener holds a single listener, so this replaces any show listener set
     * earlier through it.
     */
    public void setPositionListener(PositionListener listener) {
        this.listener = listener;
        // 设置该对话框的Show监听器，当Dialog显示时使用该监听器获取对话框的位置
        setOnShowListener(new OnShowListenerWrapper<>(this));
    }

    /**
     * Returns a new GradientDrawable filled with the given color. The corners array holds the
     * eight radii that GradientDrawable.setCornerRadii expects.
     */
    public Drawable createRoundedBackground(int color, float[] corners) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setColor(color);
        shapeDrawable.setCornerRadii(corners);
        return shapeDrawable;
    }

    /**
     * topMargin is in dp and is converted to pixels. The call does nothing when feedback is
     * disabled for the ad model or the strip was never built.
     */
    public void setTopMargin(float topMargin) {
        if (!FeedbackUtils.isFeedbackEnabled(adModel)) {
            return;
        }
        if (feedbackLayout != null) {
            RelativeLayout.LayoutParams feedbackLayoutLp = (RelativeLayout.LayoutParams) feedbackLayout.getLayoutParams();
            feedbackLayoutLp.topMargin = DensityUtils.dp2px(getContext(), topMargin);
            feedbackLayout.setLayoutParams(feedbackLayoutLp);
        }
    }

    /**
     * Receives the shown dialog and the left, top, right and bottom edges of anchorView from
     * onShow.
     */
    public interface PositionListener {

        void onPositioned(DialogInterface dialog, int left, int top, int right, int bottom);
    }

    /**
     * Shared by the small close container and the centered close button; both simply dismiss the
     * dialog.
     */
    public View.OnClickListener dismissClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            dismiss();
        }
    };
}
