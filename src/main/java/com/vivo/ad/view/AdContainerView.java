package com.vivo.ad.view;

import android.content.Context;
import android.widget.RelativeLayout;

/** The area of a feedback dialog that holds its ad content. */
public class AdContainerView extends RelativeLayout {
    public AdContainerView(Context context) {
        super(context);
    }
}
