package com.braratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void loadsTheUrlExtra() {
        // the extra keys are hidden strings, which decode to "" here
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("", "http://127.0.0.1/page.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/page.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void finishesWithoutUrl() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
