package app.ad.info;

import android.app.Activity;
import android.content.Context;

/** Social-agent service: the app's start and activities relayed to the social agents. */
public interface PayStorage {
    void init(Context context);

    void pauseActivity(Activity activity);

    void resumeActivity(Activity activity);

    void warmUp();

    void createActivity(Activity activity);
}
