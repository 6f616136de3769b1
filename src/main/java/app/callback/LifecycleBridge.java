/*
 * Implements PayStorage by forwarding init and the activity create, pause and resume callbacks to
 * the shared SocialAgentManager instance.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;
import com.u.p.SocialAgentManager;

import app.ad.info.PayStorage;

@ServiceImpl
public class LifecycleBridge implements PayStorage {
    @Override
    public void init(Context context) {
        SocialAgentManager.getInstance().init();
    }

    @Override
    public void pauseActivity(Activity activity) {
        SocialAgentManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void resumeActivity(Activity activity) {
        SocialAgentManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void warmUp() {
        // getInstance is called and its result discarded, so the only effect is whatever work
        // getInstance does on first access.
        SocialAgentManager.getInstance();
    }

    @Override
    public void createActivity(Activity activity) {
        SocialAgentManager.getInstance().activityOnCreate(activity);
    }
}
