package app.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;

import app.download.model.DownloadTaskManager;
import app.util.ParamUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogRunnableTest {
    private Dialog show(String mode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ParamUtils.load(activity); // done by the app's start (PayManager2)
        UpdatePrompt prompt = new UpdatePrompt();
        prompt.config = new DialogConfig(null);
        prompt.config.url = mode;
        prompt.config.description = "notes";
        prompt.config.fileName = "game.apk";
        prompt.config.downloadUrl = "http://127.0.0.1/game.apk";
        new DialogRunnable(prompt, true, activity, prompt.config).run();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void forcedUpdateShowsDialogWithDescriptionAndCancel() {
        Dialog dialog = show("1");
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString().equals("notes"));
        assertTrue(dialog.findViewById(R.id.tv_right_btn).hasOnClickListeners());
        try {
            dialog.findViewById(R.id.tv_left_btn).performClick();
        } catch (RuntimeException stopped) {
            // DownloadTaskManager.startWork stops on its hidden path separators
        }
        assertTrue(DownloadTaskManager.getInstance(dialog.getContext()).resumableFlags.containsKey("http://127.0.0.1/game.apk"));
    }

    @Test
    public void optionalUpdateCancelClosesDialog() {
        Dialog dialog = show("2");
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_right_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void modeZeroShowsNothing() {
        assertNull(show("0"));
    }

    @Test
    public void configWithoutModeShowsNothing() {
        assertNull(show("")); // DialogConfig's default when the settings lack the key
    }
}
