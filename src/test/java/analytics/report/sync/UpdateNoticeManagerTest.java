package analytics.report.sync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The update notice can't be got rid of: its cancel button closes it and it comes back a second later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateNoticeManagerTest {
    @Test
    public void cancelReopensTheNoticeAfterASecond() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateNoticeManager manager = new UpdateNoticeManager();
        UpdateNoticeManager.dispatchUpdateDialog(manager, activity, "update", "2.0", 120);
        AlertDialog first = UpdateNoticeManager.getNoticeDialog(manager);
        assertTrue(first.isShowing());

        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(first.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AlertDialog second = UpdateNoticeManager.getNoticeDialog(manager);
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }
}
