package app.sdk.base.common.service.event;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Lifecycle service: the app's start and activities relayed to the extension modules (ProviderRegistry lists its implementation). */
public interface AdEvent {
    void init(Context context);

    void ensureInitialized();

    void applicationAttachBaseContext(Application application, Context baseContext);

    void applicationOnCreate(Application application);

    void activityOnCreate(Activity activity);

    void activityOnResume(Activity activity);

    void activityOnPause(Activity activity);
}
