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
        AdController.getInstance3().init();
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        AdController.getInstance3().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        AdController.getInstance3().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AdController.getInstance3().activityOnCreate(activity);
    }

    @Override
    public void onSdkInit() {
        AdController.getInstance3();
    }

    @Override
    public void onActivityResume(Activity activity) {
        AdController.getInstance3().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AdController.getInstance3().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        AdController.getInstance3().destroyActivity(activity);
    }
}
