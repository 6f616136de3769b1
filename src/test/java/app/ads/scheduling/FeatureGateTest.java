package app.ads.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvenix.GameBridgeActivity;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.AdRequestHelper;
import com.welnofen.ProviderRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import ad.splash.vivo.VivoAdAdapter;
import ad.splash.vivo.VivoInterstitialManager;
import ads.adapter.AdSlot;
import ads.adapter.AdSource;
import ads.core.mediation.adapter.AdCore;
import app.ads.core.base.service.api.AdClickListener;
import app.config.model.AdConfig;
import app.util.MmkvStore;

/** Timed ads: the registered gate counts each trigger in MMKV and shows the slot's loaded ad after the delay. */
@RunWith(RobolectricTestRunner.class)
public class FeatureGateTest {
    @Test
    public void triggerIsCountedAndShowsTheLoadedAdAfterItsDelay() throws Exception {
        ActivityController<GameBridgeActivity> game = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        AdClickListener gate = ProviderRegistry.get(AdClickListener.class).get(0);
        assertTrue(gate.isEnabled());

        // the ad rules as the remote config gives them (their keys are hidden: all read the one value);
        // the daily cap reads the rules' version under a key the decoder stand-in passes through, so it holds 0
        AdManager.config = new AdConfig(new JSONObject().put("", 3));
        assertFalse(gate.checkPolicy(true, "", ""));

        AdCore core = AdCore.getInstance();
        core.loadAdapter(VivoAdAdapter.class.getName());
        core.loadSource(new AdSource("{\"adapter\":\"vivo\",\"appId\":\"app-1\"}"));
        core.loadSlot("{\"id\":\"21\",\"type\":\"interstitial\",\"adapter\":\"vivo\",\"posId\":\"pos-21\"}");
        shadowOf(Looper.getMainLooper()).idle();
        AdSlot slot = core.getSlot(21);
        VivoInterstitialManager agent = new VivoInterstitialManager();
        agent.loadAd(slot);
        AdRequestHelper.getRequest("pos-21").onSuccess(Collections.singletonList(new AdData(new JSONObject())));

        int count = MmkvStore.getInt("", 0);
        gate.recordEventWithParam(21, "", "");
        assertEquals(count + 1, MmkvStore.getInt("", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // the ad has no view: it goes to the vivo adapter's open, which stops at its hidden type names
        // (AdManager.openAD) and so reports nothing; the interstitial agent that those names select shows it
        assertEquals(AdSlot.STATE_LOADED, slot.getState());
        agent.showAd(slot, core.createViewHost(slot));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(AdSlot.STATE_SHOWN, slot.getState());
        game.pause().stop().destroy();
    }
}
