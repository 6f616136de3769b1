package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The container the media puts a native ad's views in; exposure and clicks are tracked on it. */
public class VivoNativeAdContainer extends FrameLayout {
    public VivoNativeAdContainer(Context context) {
        super(context);
    }
}
