package analytics.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
}
