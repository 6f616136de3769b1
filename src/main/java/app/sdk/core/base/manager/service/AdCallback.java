package app.sdk.core.base.manager.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Ad SDK lifecycle service: the app's start and activities relayed to the ad side. */
public interface AdCallback {
    void init(Context context);

    void onApplicationAttachBaseContext(Application application, Context context);

    void onApplicationCreate(Application application);

    void onActivityCreate(Activity activity);

    void onSdkInit();

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);
}
