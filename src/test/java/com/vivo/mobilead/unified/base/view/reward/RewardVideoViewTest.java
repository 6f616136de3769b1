package com.vivo.mobilead.unified.base.view.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ex.xxzmc.vivo.R;
import com.vivo.ad.model.AdData;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.container.Container;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.mobilead.activity.LandingActivity;
import com.vivo.mobilead.activity.RewardVideoActivity;
import com.vivo.mobilead.model.VafViewModel;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.vaf.view.VafVideoView;
import com.vivo.mobilead.unified.base.view.RewardCloseDialog;
import com.vivo.mobilead.unified.base.view.ad.AdOverlayView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardVideoViewTest {
    static final String VIDEO = "http://127.0.0.1:1/reward.mp4";
    final List<String> calls = new ArrayList<>();
    final UnifiedVivoRewardVideoAdListener listener = new UnifiedVivoRewardVideoAdListener() {
        public void onAdReady() { calls.add("ready"); }
        public void onAdFailed(VivoAdError error) { calls.add("failed"); }
        public void onAdClick() { calls.add("click"); }
        public void onAdShow() { calls.add("show"); }
        public void onAdClose() { calls.add("close"); }
        public void onRewardVerify() { calls.add("reward"); }
    };
    Activity screen;
    VafVideoView video;
    VafContext vaf;

    /** The ad list's answer is read with hidden keys: the ad comes in as one ad object of the server's JSON. */
    static AdData ad() throws Exception {
        return new AdData(new JSONObject("{\"\":{\"\":\"" + VIDEO + "\"}}"));
    }

    /** The reward template is hidden: its video element is handed in, playing a 20 s video. */
    public static VafVideoView video(VafContext vaf) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(20000, 0));
        VafVideoView video = new VafVideoView(vaf, null);
        video.setAttribute(vaf.getStringLoader().getStringId("src", false), VIDEO);
        return video;
    }

    RewardVideoView play(AdData ad) {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        video = video(vaf = new VafContext(screen));
        Container container = new Container(screen);
        container.setVirtualView(video);
        RewardVideoView view = new RewardVideoView(screen, new VafViewModel(vaf, container), 0);
        view.videoPlayer = video;
        view.setRewardVideoAdListener(listener);
        view.bindAdData(ad, null, "", 1, 1);
        screen.setContentView(view);
        return view;
    }

    @Test
    public void videoPlaysKeepsTheViewerAtCloseRewardsAndCloses() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoActivity.start(game, ad(), listener, null);
        Intent shown = shadowOf(game).getNextStartedActivity();
        RewardVideoActivity host = Robolectric.buildActivity(RewardVideoActivity.class, shown).setup().get();
        host.onBackPressed();
        assertEquals("[close]", calls.toString());
        assertTrue(host.isFinishing());

        calls.clear();
        RewardVideoView view = play(ad());
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertEquals("[show]", calls.toString());
        // Past the 80% mark and before the reward, closing asks first; keeping on plays to the end and the reward.
        view.onCloseClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RewardCloseDialog && dialog.isShowing());
        ArrayList<View> keep = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(keep, screen.getString(R.string.reward_keep_watching), View.FIND_VIEWS_WITH_TEXT);
        keep.get(0).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The ad's link is read with the same hidden key as its video, so the end opens its landing page, not the end card.
        assertEquals("[show, reward, close]", calls.toString());
        assertEquals(LandingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closingWhileTheVideoPlaysAsksBeforeEndingTheAd() throws Exception {
        RewardVideoView view = play(ad());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        view.onCloseClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RewardCloseDialog && dialog.isShowing());
        assertEquals("[show]", calls.toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void autoDownloadClickOnAnAdThatIsNoDownloadOpensTheLandingPage() throws Exception {
        RewardVideoView view = play(ad()); // no download ad, its app part read with the same hidden key
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // a click on the template's click area with its auto-download flag set (the template is hidden)
        view.onViewClick(video, true, "", -999, -999, -999, -999);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), open == null ? null : open.getComponent().getClassName());
    }

    @Test
    public void clickOpensTheLandingPage() throws Exception {
        AdData ad = ad();
        play(ad);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // a click on the template element whose action is the click action (hidden, empty here)
        video.setAttribute(vaf.getStringLoader().getStringId("action", false), "");
        vaf.getEventManager().emitEvent(0, EventData.obtainData(vaf, video));
        assertEquals("[show, click]", calls.toString());
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ad.getAdId(), ((AdData) open.getSerializableExtra(LandingActivity.EXTRA_AD)).getAdId());
        // The page stops there: AdOverlayView parses its colours from hidden strings, and "" is no colour.
        try {
            Robolectric.buildActivity(LandingActivity.class, open).create();
            fail();
        } catch (RuntimeException e) {
            assertTrue(Arrays.toString(e.getStackTrace()).contains(AdOverlayView.class.getName() + ".initViews"));
        }
    }
}
