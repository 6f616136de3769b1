package adsdk.core.ads.bean;

import android.view.View;

/** The app's view that a native ad is drawn into. */
public class AdViewHolder {
    private final View view;

    public AdViewHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
