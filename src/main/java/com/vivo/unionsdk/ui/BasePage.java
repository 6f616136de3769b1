package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

// A page of the SDK shown inside a host activity, which forwards its lifecycle here.
public abstract class BasePage {
    protected Activity activity;
    protected Map params;

    public BasePage(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    public int getPageType() {
        return 0;
    }

    public void setupOrientation() {
    }

    public void onCreate() {
        setupOrientation();
    }

    public void onShow() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // True when the page handled the back key; by default the host closes.
    public boolean onBackPressed() {
        return false;
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void finish() {
        activity.finish();
    }
}
