package app.ui;

import android.content.Context;

/** Converts between dp and pixels with the screen's density. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int toDp(Context context, int px) {
        return pxToDp(context, px);
    }
}
