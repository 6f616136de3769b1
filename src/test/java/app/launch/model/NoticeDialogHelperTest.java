package app.launch.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.util.ParamUtils;

@RunWith(RobolectricTestRunner.class)
public class NoticeDialogHelperTest {
    private static AppConfig item(String name, int id, int rule, int launches) {
        AppConfig item = new AppConfig();
        item.setChannelName(name);
        item.setChannelId(name + " text");
        item.setAppKey(name + " title");
        item.setVersionCode(id);
        item.setRetryCount(rule);
        item.setPriority(launches);
        item.setTimeoutSeconds(2); // the button shows the next notice
        return item;
    }

    /** The notices as parseItems leaves them (its JSON marker is hidden): 1001 shows once, 1003 on the first N launches. */
    private static NoticeDialogHelper parsed() {
        NoticeDialogHelper helper = new NoticeDialogHelper();
        helper.itemMap.put("once", item("once", 2, 1001, 0));
        helper.itemMap.put("first", item("first", 1, 1003, 1));
        helper.sortedIds = new Integer[]{2, 1};
        helper.parsed = true;
        return helper;
    }

    private static Dialog shown() {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void noticesShowOneByOneByTheirRulesAndNotAgainOnTheNextLaunch() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ParamUtils.load(game); // done by the app's start (PayManager2)
        parsed().showNextItem("{}");
        Dialog first = shown();
        assertEquals("once title", ((TextView) first.findViewById(R.id.lm_)).getText().toString());
        first.findViewById(R.id.e9l).performClick();
        Dialog second = shown();
        assertEquals("first text", ((TextView) second.findViewById(R.id.eg9)).getText().toString());
        second.findViewById(R.id.e9l).performClick();

        ShadowDialog.reset();
        parsed().showNextItem("{}");
        assertNull(shown());
    }
}
