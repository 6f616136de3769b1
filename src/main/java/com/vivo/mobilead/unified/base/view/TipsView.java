package com.vivo.mobilead.unified.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.util.DensityUtils;

/** A short tip over the bottom of the ad's screen; an empty tip is not shown. */
public class TipsView extends TextView {
    public TipsView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        int pad = DensityUtils.dp2px(context, 8);
        setPadding(pad, pad / 2, pad, pad / 2);
        setVisibility(GONE);
    }

    public void show(String text) {
        setText(text);
        if (getParent() == null && getContext() instanceof Activity) {
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = DensityUtils.dp2px(getContext(), 48);
            decor.addView(this, lp);
        }
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
