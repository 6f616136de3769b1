package ads.core.mediation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvenix.GameBridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ad.splash.vivo.VivoAdAdapter;
import ads.adapter.AdSlot;
import ads.adapter.AdSource;
import app.vivo.init.VivoAdInitializer;

@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {
    @Test
    public void gameSlotsGoThroughTheVivoAdapter() {
        ActivityController<GameBridgeActivity> game = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        AdCore core = AdCore.getInstance();
        // the adapter list is a hidden asset: the project's vivo adapter is handed in as the list would name it
        core.loadAdapter(VivoAdAdapter.class.getName());
        assertNotNull(core.findAdapter("vivo"));
        core.loadSource(new AdSource("{\"adapter\":\"vivo\",\"appId\":\"app-1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VivoAdInitializer.getInstance().isInitSuccess());

        String json = "{\"id\":\"7\",\"type\":\"banner\",\"adapter\":\"vivo\",\"posId\":\"p7\",\"name\":\"b\"}";
        core.loadSlot(json);
        shadowOf(Looper.getMainLooper()).idle();
        AdSlot slot = core.getSlot(7);
        assertEquals(AdSlot.STATE_LOADING, slot.getState());

        // loadAndShow splits the request on a hidden separator (empty here), then hands each slot to dispatchSlot
        assertTrue(core.dispatchSlot(new AdSlot(slot.getParams()), core.createViewHost(slot)));
        assertEquals(AdSlot.STATE_OPENING, slot.getState());

        // the game asks whether the slot's ad is ready (its id under a hidden key): nothing is loaded, so it hears an error
        core.checkAd("{\"\":\"7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdSlot.STATE_FAILED, slot.getState());

        // a slot whose network has no adapter fails instead of loading
        core.loadSlot("{\"id\":\"8\",\"type\":\"banner\",\"provider\":\"none\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdSlot.STATE_FAILED, core.getSlot(8).getState());
        game.pause().stop().destroy();
    }

    @Test
    public void openingARequestWhoseFirstSlotIsNotLoadedDropsIt() {
        // the entries' separator is hidden (empty here), so a request is many entries; its first names no loaded slot
        AdCore.getInstance().loadAndShow("{\"\":\"99\"}");
        assertNull(AdCore.getInstance().getSlot(99));
    }
}
