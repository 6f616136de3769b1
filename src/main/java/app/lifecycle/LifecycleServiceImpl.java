/*
 * Bridges the AdEvent service callbacks to the shared LifecycleManager. Each application and
 * activity event is forwarded unchanged, so the host lifecycle drives extension loading, the init
 * hooks and listener dispatch.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.base.common.service.event.AdEvent;

@ServiceImpl
public class LifecycleServiceImpl implements AdEvent {
    @Override
    public void init(Context context) {
        // The passed context is unused; extensions receive the Application held by ActivityHolder.
        LifecycleManager.getInstance().init();
    }

    @Override
    public void ensureInitialized() {
        // Only fetches the shared manager and discards it.
        LifecycleManager.getInstance();
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context baseContext) {
        // baseContext is ignored; the manager loads extensions and runs reInit here.
        LifecycleManager.getInstance().applicationAttachBaseContext(application);
    }

    @Override
    public void applicationOnCreate(Application application) {
        LifecycleManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void activityOnCreate(Activity activity) {
        LifecycleManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void activityOnResume(Activity activity) {
        LifecycleManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void activityOnPause(Activity activity) {
        LifecycleManager.getInstance().activityOnPause(activity);
    }
}
