package ad.splash.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvenix.GameBridgeActivity;
import com.daldavel.SplashActivity;
import com.ex.xxzmc.vivo.R;
import com.vivo.ad.model.AdData;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.mobilead.activity.RewardVideoActivity;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.AdRequestHelper;
import com.vivo.mobilead.unified.base.view.SimpleAdView;
import com.vivo.mobilead.unified.base.view.reward.RewardVideoView;
import com.vivo.mobilead.unified.base.view.reward.RewardVideoViewTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.adapter.AdSlot;
import ads.adapter.AdSource;
import ads.adapter.CallbackRouter;
import ads.adapter.ReportPayload;
import ads.core.mediation.adapter.AdCore;

/**
 * Each ad type of the vivo adapter, from the game's slot through the ad SDK to the slot's events. The adapter
 * list and the adapter's type names are hidden, so each test hands in the project's vivo adapter and starts
 * at the type's agent; the SDK's request stops before it is sent (at its hidden HTTP method), so the test hands the parsed ad list
 * (one ad whose hidden keys all read the given value) to the request in flight.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoAdTypesTest {
    private static final String AD = "http://127.0.0.1:9/ad.png";
    private ActivityController<GameBridgeActivity> start;
    private GameBridgeActivity game;
    private AdCore core;

    @Before
    public void startGameAndVivoAdapter() {
        start = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        game = start.get();
        core = AdCore.getInstance();
        core.loadAdapter(VivoAdAdapter.class.getName());
        core.loadSource(new AdSource("{\"adapter\":\"vivo\",\"appId\":\"app-1\"}"));
        idle();
    }

    @After
    public void endGame() {
        start.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdSlot slot(int id, String type, String extra) {
        core.loadSlot("{\"id\":\"" + id + "\",\"type\":\"" + type + "\",\"adapter\":\"vivo\",\"posId\":\"pos-" + id
                + "\",\"name\":\"slot-" + id + "\"" + extra + "}");
        idle();
        return core.getSlot(id);
    }

    /** What the game hears of a slot, by its name. */
    private static List<String> heard(String name) {
        final List<String> game = new ArrayList<>();
        CallbackRouter.shared().listenersByName.put(name, new CallbackRouter.AdListener() {
            public void onReady(AdSlot slot) { }
            public void onImpression(AdSlot slot) { game.add("shown"); }
            public void onReward(AdSlot slot, ReportPayload payload) { game.add("reward"); }
            public void onClosed(AdSlot slot) { game.add("closed"); }
            public void onError(AdSlot slot) { game.add("error"); }
        });
        return game;
    }

    private static void answer(AdSlot slot) throws Exception {
        AdRequestHelper.getRequest(slot.getPosId()).onSuccess(Collections.singletonList(new AdData(new JSONObject().put("", AD))));
    }

    @Test
    public void interstitialShowsOverTheGameAndClosesItsSlot() throws Exception {
        AdSlot slot = slot(11, "interstitial", "");
        List<String> heard = heard("slot-11");
        VivoInterstitialManager agent = new VivoInterstitialManager();
        agent.loadAd(slot);
        answer(slot);
        assertEquals(AdSlot.STATE_LOADED, slot.getState());

        agent.showAd(slot, core.createViewHost(slot));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(AdSlot.STATE_SHOWN, slot.getState());
        View ad = ((ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ad = ((ViewGroup) ad).getChildAt(0);
        assertTrue(ad instanceof SimpleAdView);
        ad.performClick();
        assertEquals(AD, shadowOf(game).getNextStartedActivity().getDataString());
        dialog.dismiss();
        idle();
        assertEquals(AdSlot.STATE_FINISHED, slot.getState());
        assertEquals(List.of("shown", "closed"), heard);
    }

    @Test
    public void rewardReachesTheGameOnlyWhenVerifiedBeforeClose() throws Exception {
        List<String> game = heard("slot-12");
        AdSlot slot = slot(12, "video", "");
        RewardVideoAdManager agent = new RewardVideoAdManager();
        showReward(agent, slot).onBackPressed(); // closed at once: no reward
        // the 20 s video played to its end verifies the reward, then the ad closes itself
        RewardVideoActivity screen = showReward(agent, slot);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(screen.isFinishing());
        assertEquals(List.of("shown", "error", "closed", "shown", "reward", "closed"), game);
    }

    /** showAd opens the SDK's reward screen; its template is hidden, so the video element is handed in as RewardVideoViewTest does and played as the view plays the one it finds. */
    private RewardVideoActivity showReward(RewardVideoAdManager agent, AdSlot slot) throws Exception {
        agent.loadAd(slot);
        answer(slot);
        agent.showAd(slot, core.createViewHost(slot));
        RewardVideoActivity screen = Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        RewardVideoView view = (RewardVideoView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        view.videoPlayer = RewardVideoViewTest.video(new VafContext(screen));
        view.videoPlayer.setVideoCallback(view.videoCallback);
        view.videoPlayer.startPlay();
        view.videoPlayer.preparePlay();
        idle();
        return screen;
    }

    @Test
    public void floatIconShowsAtTheSlotsPlaceAndClosesOnLongPress() throws Exception {
        // the slot's x, y, width and height are read under hidden keys: the game's value under that key gives all four
        AdSlot slot = slot(13, "icon", ",\"\":\"40\"");
        List<String> heard = heard("slot-13");
        FloatIconAdManager agent = new FloatIconAdManager();
        agent.loadIconAD(slot);
        answer(slot);
        agent.openIconAd(slot, core.createViewHost(slot));
        ViewGroup content = game.findViewById(android.R.id.content);
        View icon = content.getChildAt(content.getChildCount() - 1);
        assertTrue(icon instanceof SimpleAdView);
        assertEquals(40, ((FrameLayout.LayoutParams) icon.getLayoutParams()).leftMargin);
        assertEquals(AdSlot.STATE_SHOWN, slot.getState());
        assertEquals(List.of("shown"), heard);

        icon.performLongClick();
        assertEquals(AdSlot.STATE_CLOSED, slot.getState());
        assertEquals(null, icon.getParent());
    }

    @Test
    public void floatIconShownTwiceLeavesOneIconThatLongPressCloses() throws Exception {
        AdSlot slot = slot(16, "icon", "");
        FloatIconAdManager agent = new FloatIconAdManager();
        agent.loadIconAD(slot);
        answer(slot);
        agent.openIconAd(slot, core.createViewHost(slot));
        agent.openIconAd(slot, core.createViewHost(slot));
        ViewGroup content = game.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performLongClick();
        for (int i = 0; i < content.getChildCount(); i++) {
            assertFalse(content.getChildAt(i) instanceof SimpleAdView);
        }
    }

    @Test
    public void floatIconAskedForWhileAnotherIsReadyLoadsOnceThatOneCloses() throws Exception {
        AdSlot first = slot(19, "icon", "");
        AdSlot second = slot(20, "icon", "");
        FloatIconAdManager agent = new FloatIconAdManager();
        agent.loadIconAD(first);
        answer(first);
        agent.loadIconAD(second);
        agent.closeIconAd(first);
        assertNotNull(AdRequestHelper.getRequest(second.getPosId()));
        answer(second);
        assertEquals(AdSlot.STATE_LOADED, second.getState());
    }

    @Test
    public void twoSlotsOnOnePositionEachHearTheirRequestsAnswer() throws Exception {
        AdSlot first = slot(17, "interstitial", "");
        core.loadSlot("{\"id\":\"18\",\"type\":\"interstitial\",\"adapter\":\"vivo\",\"posId\":\"pos-17\",\"name\":\"slot-18\"}");
        AdSlot second = core.getSlot(18);
        VivoInterstitialManager agent = new VivoInterstitialManager();
        agent.loadAd(first);
        agent.loadAd(second);
        for (int i = 0; i < 100 && (first.getState() != AdSlot.STATE_FAILED || second.getState() != AdSlot.STATE_FAILED); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("40216", first.getExtra("errorCode"));
        assertEquals("40216", second.getExtra("errorCode"));
    }

    @Test
    public void bannerRequestErrorReachesTheSlot() throws Exception {
        AdSlot slot = slot(14, "banner", "");
        new BannerAdManager().openBanner(slot, core.createViewHost(slot));
        for (int i = 0; i < 100 && slot.getState() != AdSlot.STATE_FAILED; i++) {
            Thread.sleep(20);
            idle();
        }
        // the SDK's request passes its parameter cipher and stops at its hidden HTTP method (40216)
        assertEquals("40216", slot.getExtra("errorCode"));
    }

    @Test
    public void bannerClosedBeforeItsAdArrivesDoesNotBecomeReady() throws Exception {
        AdSlot slot = slot(21, "banner", "");
        BannerAdManager agent = new BannerAdManager();
        agent.openBanner(slot, core.createViewHost(slot));
        agent.closeBanner(slot);
        answer(slot);
        idle();
        assertNotEquals(AdSlot.STATE_LOADED, slot.getState());
    }

    @Test
    public void nativeAdShowsInTheSplashScreenAndClosesAfterItsCountdown() throws Exception {
        AdSlot slot = slot(15, "", "");
        new VivoNativeAd(game, new NativeAdParams.Builder(slot.getPosId()).build(),
                new NativeAdListenerImpl(new NativeAdManager(), slot)).loadAd();
        answer(slot);
        assertNotNull(ads.adapter.TaskScheduler.getInstance().get(15));

        // the native ad's open type is hidden: the screen is started as dispatchNativeAd starts it
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("", 15)).setup().get();
        idle();
        assertEquals(AD, ((TextView) ((ViewGroup) ((ViewGroup) splash.findViewById(R.id.fallback_container)).getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(AdSlot.STATE_SHOWN, slot.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        splash.findViewById(R.id.close_button).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(AdSlot.STATE_CLOSED, slot.getState());
    }
}
