/*
 * Forwards each host lifecycle callback to the ad manager returned by AdController, one call per
 * event. The manager therefore sees application attach and create, SDK init and each activity's
 * create, resume, pause and destroy in the order the host delivers them.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import ads.adapter.AdController;
import app.sdk.core.base.manager.service.AdCallback;

@ServiceImpl
public class SdkLifecycleImpl implements AdCallback {
    @Override
    public void init(Context context) {
        AdController.getAdManager().init();
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        AdController.getAdManager().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        AdController.getAdManager().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AdController.getAdManager().activityOnCreate(activity);
    }

    @Override
    public void onSdkInit() {
        // Only fetches the manager and calls nothing on it, unlike init above, which also calls
        // the manager's init.
        AdController.getAdManager();
    }

    @Override
    public void onActivityResume(Activity activity) {
        AdController.getAdManager().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AdController.getAdManager().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        AdController.getAdManager().destroyActivity(activity);
    }
}
