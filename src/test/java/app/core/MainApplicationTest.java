package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void manifestStartsTheApplicationAndTheLauncherResumes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();

        assertEquals(Lifecycle.State.RESUMED, ((LifecycleOwner) activity).getLifecycle().getCurrentState());
        assertEquals(activity, ActivityHolder.getAppContextHolder().getCurrentActivity());
        controller.pause().stop().destroy();
    }
}
