package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReflectUtilTest {
    private static class Target {
        private String name = "old";

        private String name() {
            return name;
        }
    }

    /** The short form forces access, so a private method answers. */
    @Test
    public void privateMethodIsInvokedThroughTheShortForm() throws Exception {
        assertEquals("old", ReflectUtil.invokeMethod(new Target(), Target.class.getDeclaredMethod("name")));
    }

    /** The short form forces access, so a private field takes the value; the named-field form still sets it too. */
    @Test
    public void privateFieldIsSetThroughTheShortForm() throws Exception {
        Target target = new Target();
        assertTrue(ReflectUtil.setField(Target.class.getDeclaredField("name"), target, "new"));
        assertEquals("new", target.name);
        assertTrue(ReflectUtil.setFieldValue(Target.class, "name", target, false, "newer"));
        assertEquals("newer", target.name);
    }
}
