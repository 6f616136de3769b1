package app.ad.core.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import ads.adapter.AdSlot;
import ads.adapter.ViewHost;
import adsdk.core.ads.bean.AdContainer;

/** The native banner strip: shown over the game with the ad's texts, closed by its close button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayDialogTest {
    @Test
    public void showsTextsAndClosesOnCloseButton() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewGroup content = activity.findViewById(android.R.id.content);
        HashMap<String, String> map = new HashMap<>();
        map.put(AdSlot.AdSlotKeys.ID, "7");
        map.put(AdSlot.AdSlotKeys.STYLE, "2");
        AdSlot slot = new AdSlot(map);
        AdContainer ad = new AdContainer(activity, slot);
        ad.setTitle("Title");
        ad.setDesc("Body");
        ad.setButtonText("Open");

        PayDialog banner = new PayDialog(activity, ad);
        final boolean[] closed = {false};
        banner.setEventListener(() -> closed[0] = true);
        banner.bind(new ViewHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void executeScript(View view, String container) {
                content.addView(view);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(content, banner.getParent());
        assertEquals("Title", ((TextView) banner.findViewById(R.id.na7)).getText().toString());
        assertEquals("Body", ((TextView) banner.findViewById(R.id.kq)).getText().toString());
        assertEquals("Open", ((TextView) banner.findViewById(R.id.v1a)).getText().toString());
        assertEquals(AdSlot.STATE_SHOWN, slot.getState());

        banner.findViewById(R.id.qe1).performClick();
        assertNull(banner.getParent());
        assertTrue(closed[0]);
        assertEquals(AdSlot.STATE_CLOSED, slot.getState());
    }
}
