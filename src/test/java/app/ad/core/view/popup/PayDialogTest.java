package app.ad.core.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import ads.adapter.AdSlot;
import ads.adapter.AdManager;
import adsdk.core.ads.bean.AdContainer;
import app.core.ActivityHolder;

/** The native banner strip: handed to the mediation's host with the ad's texts, closed by its close button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayDialogTest {
    @Test
    public void showsTextsAndClosesOnCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHolder.getAppContextHolder().setActivity(activity);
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
        banner.bind(AdManager.getInstance().getViewHost(slot));   // the mediation's host, as NativeAdManager hands it
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Title", ((TextView) banner.findViewById(R.id.na7)).getText().toString());
        assertEquals("Body", ((TextView) banner.findViewById(R.id.kq)).getText().toString());
        assertEquals("Open", ((TextView) banner.findViewById(R.id.v1a)).getText().toString());
        assertEquals(AdSlot.STATE_SHOWN, slot.getState());

        banner.findViewById(R.id.qe1).performClick();
        assertTrue(closed[0]);
        assertEquals(AdSlot.STATE_CLOSED, slot.getState());
    }
}
