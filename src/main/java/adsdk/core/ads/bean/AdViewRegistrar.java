package adsdk.core.ads.bean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/** Native ad data whose network registers the app's view (for its show and click tracking). */
public interface AdViewRegistrar extends ads.view.AdViewRegistrar {
    interface ViewRegisterCallback {
        void onRegister(AdViewHolder holder, List<View> clickViews, FrameLayout.LayoutParams layoutParams);
    }

    /** Registers a bottom panel of the app's view (its clickable part) instead of the whole view. */
    interface PanelRegisterCallback {
        void registerView(ViewGroup bottomPanel, List<View> clickViews, FrameLayout.LayoutParams layoutParams);
    }

    void registerView(AdViewHolder holder, List<View> clickViews, FrameLayout.LayoutParams layoutParams);
}
