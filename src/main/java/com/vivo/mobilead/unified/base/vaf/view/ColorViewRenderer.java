package com.vivo.mobilead.unified.base.vaf.view;

import android.content.Context;
import android.view.View;

/** The native view of AdColorView: a plain colour area. */
public class ColorViewRenderer extends View {
    public ColorViewRenderer(Context context) {
        super(context);
    }

    public void applyColor(int color) {
        setBackgroundColor(color);
    }

    public void applyAlpha(float alpha) {
        setAlpha(alpha);
    }
}
