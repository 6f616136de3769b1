package app.ad.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbutton.ActionButton;
import com.ex.xxzmc.vivo.R;
import com.ratioview.RatioFrameLayout;

import adsdk.core.ads.bean.AdContainer;
import app.banner.view.AdViewBinder;
import app.banner.view.BannerView;
import app.ui.DensityUtils;

/** A native ad as a centred card: image, title, description, action button and close button. */
public class NativeAdView extends BannerView {
    public RatioFrameLayout mediaView;
    public LinearLayout bottomBar;
    public ImageView closeView;

    public NativeAdView(Context context, AdContainer container) {
        super(context, container);
    }

    @Override
    public void setupView() {
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setId(R.id.ags);
        mediaView = new RatioFrameLayout(getContext());
        mediaView.setId(R.id.lc8);
        mediaView.setRatio(16f / 9f);
        card.addView(mediaView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        bottomBar = new LinearLayout(getContext());
        bottomBar.setId(R.id.ld);
        mediaView.addView(bottomBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        buildContent(bottomBar);
        TextView title = new TextView(getContext());
        title.setId(R.id.qf6);
        title.setTextColor(Color.BLACK);
        title.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        card.addView(title);
        TextView desc = new TextView(getContext());
        desc.setId(R.id.rko);
        desc.setText(TextUtils.isEmpty(data.getDescription()) ? "" : data.getDescription());
        card.addView(desc);
        ActionButton button = new ActionButton(getContext());
        button.setId(R.id.nmi);
        button.getTextView().setId(R.id.v1a);
        button.getTextView().setText(TextUtils.isEmpty(data.getButtonText()) ? "" : data.getButtonText());
        card.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 36)));
        addView(card, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        closeView = new ImageView(getContext());
        closeView.setId(R.id.xrb);
        closeView.setImageResource(R.drawable.native_close);
        int size = DensityUtils.dp2px(getContext(), 20);
        addView(closeView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        childViews.add(card);
        bindTitle(button.getTextView());
        AdViewBinder.ViewIdBinderHelper helper = new AdViewBinder.ViewIdBinderHelper(card);
        helper.setMediaContainerId(R.id.lc8);
        helper.setBottomBarId(R.id.ld);
        helper.setTitleId(R.id.qf6);
        helper.setDescriptionId(R.id.rko);
        helper.setButtonId(R.id.v1a);
        binderHelper = helper;
    }

    /** Centred, four fifths of the screen's shorter side wide. */
    @Override
    public boolean setupLayout() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Math.min(dm.widthPixels, dm.heightPixels) * 4 / 5, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
        return true;
    }
}
