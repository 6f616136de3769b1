package app.ad.popup;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import adsdk.core.ads.bean.AdContainer;

/** A feed ad (popup styles 16-18): the native card across the bottom of the screen. */
public class NativeFeedView extends NativeAdView {
    public NativeFeedView(Context context, AdContainer container) {
        super(context, container);
    }

    @Override
    public boolean setupLayout() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        setLayoutParams(lp);
        return true;
    }
}
