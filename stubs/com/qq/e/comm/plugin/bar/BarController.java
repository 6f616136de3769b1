// Stand-in for the GDT plug-in's BarController: shows and hides an activity's action bar.
package com.qq.e.comm.plugin.bar;

import android.app.ActionBar;

public class BarController {
    private final ActionBar bar;

    BarController(ActionBar bar) {
        this.bar = bar;
    }

    public boolean isShowing() {
        return bar.isShowing();
    }

    public void setAnimated(boolean animated) {
        bar.setShowHideAnimationEnabled(animated);
    }

    public void show() {
        bar.show();
    }

    public void hide() {
        bar.hide();
    }
}
