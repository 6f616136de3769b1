/*
 * Builds a floating ad panel whose position and size come from integer values stored in the ad
 * slot. onCreateView creates the root, image container and bottom bar and registers their ids with
 * a binder helper. setupLayout must run after it, because it puts those views on screen and adds a
 * border overlay and a close button. Ad content reaches the image container through addContentView
 * or onImageLoaded.
 */
package app.ad.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ex.xxzmc.vivo.R;
import com.ratioview.RatioFrameLayout;

import app.ui.DensityUtils;
import adsdk.core.ads.bean.AdContainer;
import app.banner.view.AdViewBinder;
import app.banner.view.BannerView;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import pl.droidsonroids.gif.GifImageView;

public class GifAdView extends BannerView {
    public FrameLayout rootLayout;
    public RatioFrameLayout imageContainer;
    public LinearLayout bottomBar;

    public GifAdView(Context context, AdContainer c) {
        super(context, c);
    }

    @Override
    public String getTypeName() {
        return StringDecoder2.decode(new byte[]{}, 97);
    }

    @Override
    public void addContentView(View view) {
        // Inherited content is stretched to fill the image container, so it sits under the border
        // and close button added in setupLayout.
        imageContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCreateView() {
        // These views are only created here; imageContainer and bottomBar are not attached to
        // rootLayout until setupLayout runs.
        rootLayout = new FrameLayout(getContext());
        imageContainer = new RatioFrameLayout(getContext());
        bottomBar = new LinearLayout(getContext());
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);

        // These ids must match the ones given to the helper below, because the binder looks views
        // up by id inside rootLayout.
        rootLayout.setId(R.id.ags);
        imageContainer.setId(R.id.lc8);
        bottomBar.setId(R.id.ld);
        addView(rootLayout);
        childViews.add(rootLayout);
        AdViewBinder.ViewIdBinderHelper helper = new AdViewBinder.ViewIdBinderHelper(rootLayout);
        helper.setMediaContainerId(R.id.lc8);
        helper.setBottomBarId(R.id.ld);
        binderHelper = helper;
    }

    @Override
    public boolean setupLayout() {
        // Each value is parsed with Integer.parseInt, so a missing or non-numeric slot value
        // throws NumberFormatException, which is not caught here.
        int adX = Integer.parseInt(adSlot.getValue(StringDecoder.decode(new byte[]{}, 73)));
        int adY = Integer.parseInt(adSlot.getValue(StringDecoder.decode(new byte[]{}, 136)));
        int width = Integer.parseInt(adSlot.getValue(StringDecoder.decode(new byte[]{}, 49)));
        int height = Integer.parseInt(adSlot.getValue(StringDecoder2.decode(new byte[]{}, 94)));
        // Sizes are given in dp and converted to pixels: 2dp of spacing and a 15dp square close
        // button.
        int padding = DensityUtils.dpToPx(getContext(), 2.0f);
        int closeSize = DensityUtils.dpToPx(getContext(), 15.0f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width * 6 / 5);
        lp.gravity = Gravity.CENTER;
        lp.setMargins(padding, padding, padding, padding);
        // Children of a FrameLayout are drawn in the order they are added. The order here is
        // image, bottom bar, border, then close button, so the close button ends up on top.
        rootLayout.addView(imageContainer);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rootLayout.addView(bottomBar, p);
        buildContent(bottomBar);

        // Border frame drawn over the ad content
        GifImageView gifView = new GifImageView(getContext());
        gifView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifView.setBackgroundResource(R.drawable.native_msg_gif_border);
        // The border matches the parent so it frames the whole panel, and it is drawn above the
        // image and the bottom bar.
        rootLayout.addView(gifView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView closeBtn = new ImageView(getContext());
        closeBtn.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeP = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeP.gravity = Gravity.RIGHT | Gravity.TOP;
        closeP.setMargins(padding, padding, padding, padding);
        rootLayout.addView(closeBtn, closeP);
        // Tapping the close button dismisses the whole panel.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The panel is placed by margins in its parent FrameLayout. For example, adX 40 and adY
        // 100 put its top-left corner 40px from the left and 100px from the top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.topMargin = adY;
        layoutParams.leftMargin = adX;

        setLayoutParams(layoutParams);
        setBackgroundColor(Color.WHITE);
        return true;
    }

    @Override
    public void onImageLoaded(Bitmap bmp) {
        // Each call adds a new ImageView on top of any earlier content. FIT_CENTER keeps the
        // bitmap's aspect ratio inside the container.
        ImageView adImage = new ImageView(getContext());
        adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        adImage.setImageBitmap(bmp);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        imageContainer.addView(adImage, p);
    }
}
