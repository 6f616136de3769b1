package app.ad.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import adsdk.core.ads.bean.AdContainer;

/** A native video ad (style 5): the network's video view fills the card's media area. */
public class NativeVideoView2 extends NativeAdView {
    public NativeVideoView2(Context context, AdContainer container) {
        super(context, container);
    }

    @Override
    public void addContentView(View view) {
        mediaView.addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }
}
