package com.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that keeps a width/height ratio: in mode 0 its height follows its width,
 * in mode 1 its width follows its height. A ratio of 0 measures as a plain FrameLayout.
 */
public class RatioFrameLayout extends FrameLayout {
    private float ratio;
    private int mode;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public float getRatio() {
        return ratio;
    }

    public void setAspectRatio(float ratio) {
        setRatio(ratio);
    }

    public float getAspectRatio() {
        return getRatio();
    }

    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setRatioMode(int mode) {
        setMode(mode);
    }

    /** Landscape (0): the width follows the height; portrait (1): the height follows the width. */
    public void setScreenOrientation(int orientation) {
        setMode(orientation == 0 ? 1 : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (mode == 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else if (mode == 1 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * ratio), MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
