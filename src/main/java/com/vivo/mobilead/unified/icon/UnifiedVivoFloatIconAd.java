package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequestHelper;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.SimpleAdView;

/** A floating icon ad placed over the activity's content at (x, y); a long press closes it. */
public class UnifiedVivoFloatIconAd {
    public static final int ERROR_NOT_READY = 402131;
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private AdData ad;
    private View shownView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdRequestHelper.load(params, AdRequestHelper.TYPE_FLOAT_ICON, 0, new AdRequestHelper.Callback() {
            @Override
            public void onLoaded(AdData data) {
                ad = data;
                listener.onAdReady();
            }

            @Override
            public void onFailed(VivoAdError error) {
                listener.onAdFailed(error);
            }
        });
    }

    public void showAd(Activity host, int x, int y) {
        Activity a = host != null ? host : activity;
        if (ad == null || a == null) {
            listener.onAdFailed(new VivoAdError(ERROR_NOT_READY, "ad not ready"));
            return;
        }
        SimpleAdView view = new SimpleAdView(a, ad, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                if (shownView == v) {
                    shownView = null;
                }
                listener.onAdClose();
                return true;
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = Math.max(x, 0);
        lp.topMargin = Math.max(y, 0);
        if (shownView != null && shownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(view, lp);
        shownView = view;
        listener.onAdShow();
    }

    public void destroy() {
        if (shownView != null && shownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        shownView = null;
        ad = null;
    }
}
