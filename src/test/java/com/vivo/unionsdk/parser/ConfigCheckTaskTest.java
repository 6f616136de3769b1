package com.vivo.unionsdk.parser;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigCheckTaskTest {
    // The self-check stops on the hidden name of the SDK's manifest asset, and the resource types it looks names up
    // under are hidden (empty) too: the test hands in the manifest's resource names as ManifestParser would list
    // them, each with its type in front, and checks them the way doInBackground does after the components.
    private static void checkResources(ConfigCheckTask task, ManifestData manifest) throws Exception {
        Method check = ConfigCheckTask.class.getDeclaredMethod("checkResourceIds", ManifestData.class);
        check.setAccessible(true);
        check.invoke(task, manifest);
    }

    @Test
    public void resourcesTheGameHasPassAndAMissingOneIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ManifestData manifest = new ManifestData();
        manifest.add("string/app_name");
        manifest.put("layout/action_dialog");
        manifest.register("drawable/app_icon");
        ConfigCheckTask task = new ConfigCheckTask(app);
        checkResources(task, manifest);
        task.onPostExecute(null);

        manifest.register("drawable/no_such_icon");
        task = new ConfigCheckTask(app);
        checkResources(task, manifest);
        try {
            task.onPostExecute(null);
            fail("a missing drawable passed");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().equals("drawable/no_such_icon"));
        }
    }
}
