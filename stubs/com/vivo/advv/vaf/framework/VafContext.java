// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.framework;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.event.EventManager;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;

public class VafContext {
    private final Context context;
    private final StringLoader stringLoader = new StringLoader();
    private final ViewManager viewManager;
    private final EventManager eventManager = new EventManager();

    public VafContext(Context context) {
        this.context = context;
        this.viewManager = new ViewManager(this);
    }

    /** The context native views are built with. */
    public Context forViewConstruction() {
        return context;
    }

    public StringLoader getStringLoader() {
        return stringLoader;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    public ViewManager getViewManager() {
        return viewManager;
    }
}
