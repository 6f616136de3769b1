package com.vivo.mobilead.util;

import android.view.View;

public class ViewIdGenerator {
    public static int generateId() {
        return View.generateViewId();
    }
}
