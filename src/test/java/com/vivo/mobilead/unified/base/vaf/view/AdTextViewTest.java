package com.vivo.mobilead.unified.base.vaf.view;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdTextViewTest {
    @Test
    public void textOfATemplateWithoutEllipsizeIsNotTruncated() {
        AdTextView view = new AdTextView(new VafContext(RuntimeEnvironment.getApplication()), null);
        view.onParseValueFinished(1f);
        TextView text = (TextView) ((RoundedImageText) view.getNativeView()).getChildAt(1);
        assertNull(text.getEllipsize());
    }
}
