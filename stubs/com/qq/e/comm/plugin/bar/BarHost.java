// Stand-in for the GDT plug-in's BarHost (module not part of this project): the activity whose action bar
// the plug-in shows or hides.
package com.qq.e.comm.plugin.bar;

import android.app.Activity;
import android.content.Context;

public class BarHost {
    private final Activity activity;

    private BarHost(Activity activity) {
        this.activity = activity;
    }

    public static BarHost from(Context context) {
        return context instanceof Activity ? new BarHost((Activity) context) : null;
    }

    public BarController getController() {
        return activity.getActionBar() == null ? null : new BarController(activity.getActionBar());
    }
}
