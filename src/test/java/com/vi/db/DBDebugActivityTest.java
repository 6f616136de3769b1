package com.vi.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;
import com.reyun.tracking.utils.az;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.config.SplashConfig;

@RunWith(RobolectricTestRunner.class)
public class DBDebugActivityTest {
    private static DBDebugActivity enter(Intent intent, String password) {
        DBDebugActivity panel = Robolectric.buildActivity(DBDebugActivity.class, intent).setup().get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.ze9)).setText(password);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return panel;
    }

    /** Three taps at the splash view's top left ask for the password; the panel opens on the right one and saves its edits. */
    @Test
    public void threeTapsAskThePasswordAndThePanelSavesItsSettings() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        View splash = SplashConfig.getInstance().createSimpleView(game, true);
        for (int i = 0; i < 3; i++) {
            splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        }
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DBDebugActivity.class.getName(), open.getComponent().getClassName());

        int toasts = ShadowToast.shownToastCount();
        DBDebugActivity refused = enter(open, "20240101");
        assertFalse(DBUtil.isInputPass);
        assertEquals(View.INVISIBLE, refused.findViewById(R.id.q15).getVisibility());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // the right password is the hidden prefix and today's date in a hidden pattern: both are "" here
        DBDebugActivity panel = enter(open, "");
        assertTrue(DBUtil.isInputPass);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.q15).getVisibility());

        panel.passwordInput.setText("track-1");
        ((Spinner) panel.findViewById(R.id.gk)).setSelection(1);
        panel.findViewById(R.id.zft).performClick();
        assertEquals("track-1", az.mkXrqNFSDwsnWPszpKg());
        assertEquals(1, az.gnIQG());

        panel.encryptInput.setText("channel");
        panel.findViewById(R.id.i5j).performClick();
        // Config.getValue answers the key itself where the channel's config file (its name hidden) holds none
        assertEquals("channel", ((TextView) panel.findViewById(R.id.n7f)).getText().toString());
        DBUtil.isInputPass = false;
    }
}
