package adsdk.core.app.util.view;

import android.view.View;
import android.view.ViewGroup;

/** View helpers of the ad side. */
public class ViewUtils {
    /** Takes an ad view off the screen. */
    public static void destroyView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
