/*
 * Base for extensions that LifecycleManager creates by class name; the manager checks these flags
 * before calling either hook on a cached instance.
 */
package app.lifecycle;

import android.content.Context;

public abstract class ExtModule {
    public boolean initialized = false;
    public boolean reInitialized = false;
    public abstract void onInit(Context context);
    public abstract void onReInit(Context context);
}
