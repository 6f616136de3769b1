package sdk.privacy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;

import com.cyvenix.GameBridgeActivity;
import com.ex.xxzmc.vivo.R;
import com.taldalor.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConsentScreenTest.HiddenColour.class)
public class ConsentScreenTest {
    /** The screen's colours are hidden strings: "" gets the colour such a string would give, others parse as written. */
    @Implements(Color.class)
    public static class HiddenColour {
        @Implementation
        protected static int parseColor(String colour) {
            return colour.isEmpty() ? Color.BLUE : reflector(ColorReflector.class).parseColor(colour);
        }
    }

    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colour);
    }

    /** On a first start Back can't leave the consent screen; Decline asks again (uvn), and its decline is kept. */
    @Test
    public void backIsSwallowedAndDeclineConfirmsThroughItsDialog() {
        ActivityController<GameBridgeActivity> game = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        Intent consent = shadowOf(game.get()).getNextStartedActivity();
        ActivityController<PrivacyPolicyActivity> screen = Robolectric.buildActivity(PrivacyPolicyActivity.class, consent).setup();
        PrivacyPolicyActivity activity = screen.get();
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(!activity.isFinishing());

        activity.findViewById(R.id.sre).performClick(); // Decline: no remote version (-1) asks again
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_negative).performClick();
        assertTrue(PrivacyManager.getManager(activity).isDismissed());
        assertTrue(activity.isFinishing());
        screen.destroy();
        game.destroy();
    }
}
