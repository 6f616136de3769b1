package com.vivo.ad.content;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.vivo.mobilead.model.ad.AdModel;

/** The ad content of a feedback dialog, built for one ad and position; its builder carries the dialog's show and dismiss listeners. */
public class ContentAdView extends FrameLayout {
    private Builder builder;

    public static class Builder {
        private final Context context;
        final AdModel adModel;
        final String posId;
        DialogInterface.OnShowListener showListener;
        DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context, AdModel adModel, String posId) {
            this.context = context;
            this.adModel = adModel;
            this.posId = posId;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public ContentAdView build() {
            ContentAdView view = new ContentAdView(context);
            view.update(this);
            return view;
        }
    }

    public ContentAdView(Context context) {
        super(context);
    }

    public void update(Builder builder) {
        this.builder = builder;
    }
}
