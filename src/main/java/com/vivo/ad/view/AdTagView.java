package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The small "ad" tag over an ad: the source logo, then the title and source texts, on a given background. */
public class AdTagView extends LinearLayout {
    private final ImageView logoView;
    private final TextView titleView;
    private final TextView sourceView;

    public AdTagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
        logoView = new ImageView(context);
        int size = pad * 4;
        addView(logoView, new LayoutParams(size, size));
        titleView = new TextView(context);
        addView(titleView);
        sourceView = new TextView(context);
        addView(sourceView);
    }

    public void setTagBackground(Drawable background) {
        setBackground(background);
    }

    public void setTextStyle(int sizeSp, int color) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        titleView.setTextColor(color);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        sourceView.setTextColor(color);
    }

    /** hideTexts: show the logo alone. */
    public void setContent(Bitmap logo, String title, String source, boolean hideTexts) {
        logoView.setImageBitmap(logo);
        logoView.setVisibility(logo == null ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        titleView.setVisibility(hideTexts || TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        sourceView.setText(source);
        sourceView.setVisibility(hideTexts || TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
    }
}
