package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A native ad rendered by the SDK; destroy removes it and drops its content. */
public class VivoNativeExpressView extends FrameLayout {
    public VivoNativeExpressView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
