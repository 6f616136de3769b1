package ads.nativead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import ads.adapter.AdSlot;
import adsdk.core.ads.bean.AdContainer;
import app.ad.popup.JsonLayoutView;
import app.core.ActivityHolder;

/** An embedded native ad: handed to the mediation's host as the JSON-laid-out view, closed by the game. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeAdManagerTest {
    @Test
    public void embeddedAdShowsInHostAndClosesById() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHolder.getAppContextHolder().application = activity.getApplication();
        HashMap<String, String> map = new HashMap<>();
        map.put(AdSlot.AdSlotKeys.ID, "9");
        AdSlot slot = new AdSlot(map);
        AdContainer ad = new AdContainer(activity, slot);
        ad.setTagText("AD");

        ActivityHolder.getAppContextHolder().setActivity(activity);

        NativeAdManager manager = new NativeAdManager();
        assertTrue(manager.openEmbeddedAd(ad, null));   // no host given: the slot's host from the mediation
        shadowOf(Looper.getMainLooper()).idle();
        View shown = (View) manager.getBaseNativeViewById(9);
        assertTrue(shown instanceof JsonLayoutView);
        // AdCore's host picks the container by the view's type name, hidden here: the screen has none for it
        assertNull(shown.getParent());
        assertEquals(AdSlot.STATE_SHOWN, slot.getState());

        manager.closeNativeAdById(9);
        assertNull(manager.getBaseNativeViewById(9));
        assertEquals(AdSlot.STATE_CLOSED, slot.getState());
    }
}
