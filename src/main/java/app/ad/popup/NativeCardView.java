package app.ad.popup;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;

import adsdk.core.ads.bean.AdContainer;

/** A native card (styles 6-8): the native card at half the screen's shorter side, centred. */
public class NativeCardView extends NativeAdView {
    public NativeCardView(Context context, AdContainer container) {
        super(context, container);
    }

    @Override
    public boolean setupLayout() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Math.min(dm.widthPixels, dm.heightPixels) / 2, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
        return true;
    }
}
