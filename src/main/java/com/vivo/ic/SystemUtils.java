package com.vivo.ic;

import android.os.Build;
import android.text.TextUtils;

/** Device facts the ad request carries: whether this is the vendor's own phone, and its product name. */
public class SystemUtils {

    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static String getProductName() {
        String model = Build.MODEL;
        return TextUtils.isEmpty(model) ? Build.PRODUCT : model;
    }
}
