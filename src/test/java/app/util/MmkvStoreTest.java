package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MmkvStoreTest {
    @Test
    public void valuesSurviveANewStoreInstance() {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context); // this test's app, whatever an earlier test in the JVM opened
        MmkvStore.init(context);
        MmkvStore.putString("token", "abc");
        MmkvStore.putInt("count", 3);

        // a new start: MMKV opened again from its root dir, store read through a fresh instance
        MMKV.initialize(context);
        MmkvStore.init(context);
        assertEquals("abc", MmkvStore.getString("token", ""));
        assertEquals(3, MmkvStore.getMMKV().getInt("count", 0));
    }
}
