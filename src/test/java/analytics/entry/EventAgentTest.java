package analytics.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.HashMap;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventAgentTest {
    @Test
    public void activeFlagAndWatchedEventsAreKept() {
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(app);
        EventAgent agent = EventAgent.getInstance();
        agent.applicationOnCreate(app);

        agent.setActiveFlag(3);
        assertEquals(3, agent.getActiveFlag());

        assertFalse(agent.isQueryEventTrigger("level_up"));
        agent.event("level_up", new HashMap<String, String>());
        assertTrue(agent.isQueryEventTrigger("level_up"));
        assertTrue(agent.queryEventTriggerNewTime("level_up") > 0);
    }

    @Test
    public void gameEventsAndPaysReachTheLoadedProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(app);
        EventAgent agent = EventAgent.getInstance();
        agent.applicationOnCreate(app);
        // the provider list is a hidden asset: hand in the project's umeng provider as its entry would
        Method load = EventAgent.class.getDeclaredMethod("loadClass", String.class);
        load.setAccessible(true);
        assertTrue((Boolean) load.invoke(agent, "com.talmetec.AnalyticsBridge"));

        int before = MobclickAgent.recorded.size();
        HashMap<String, String> params = new HashMap<>();
        params.put("stage", "3");
        agent.event("level_up", params);
        // AnalyticsBridge's event, and the key-behaviour report through StatsReporter
        assertEquals(2, MobclickAgent.recorded.subList(before, MobclickAgent.recorded.size()).stream()
                .filter(e -> e.startsWith("event level_up ") && e.contains("stage=3")).count());

        agent.pay(6.0, 60.0, 1);
        assertTrue(UMGameAgent.recorded.contains("pay 6.0 60.0 1"));
    }

    @Test
    public void playTimeGrowsWhileTheGameIsInFrontAndStopsWhenPaused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(app);
        Activity game = Robolectric.buildActivity(Activity.class).get();
        EventAgent agent = EventAgent.getInstance();
        agent.init();
        agent.activityOnPause(game);    // a clock left running by an earlier test stops here
        long before = AnalyticsManager.getManager().getPlayTime();
        // the clock reads the system time: the game is in front, then paused, for 200 ms each
        agent.activityOnCreate(game);
        agent.activityOnResume(game);
        Thread.sleep(200);
        agent.activityOnPause(game);
        long inFront = AnalyticsManager.getManager().getPlayTime() - before;
        assertTrue(inFront >= 200);
        Thread.sleep(200);
        agent.activityOnResume(game);
        agent.activityOnPause(game);
        assertTrue(AnalyticsManager.getManager().getPlayTime() - before - inFront < 200);
    }
}
