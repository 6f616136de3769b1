package ads.adapter;

import static org.junit.Assert.assertEquals;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
    @Test
    public void rateAndMilestoneEventsReachStatsReporterAndEventLogger() {
        EventReporter reporter = new EventReporter();
        for (int i = 0; i < 9; i++) {
            reporter.onEvent("ad_show");
        }
        int before = MobclickAgent.recorded.size();
        reporter.onEvent("ad_show"); // ten ad events within 180 ms: the rate event
        // StatsReporter's copy carries the event as its parameter (names are hidden: empty), EventLogger's has none
        assertEquals("event  {=}", MobclickAgent.recorded.get(before));
        assertEquals("event  {}", MobclickAgent.recorded.get(before + 1));
        assertEquals(before + 2, MobclickAgent.recorded.size());

        reporter.level = 19;
        reporter.onEvent("ad_show"); // the twentieth: a milestone
        assertEquals(before + 4, MobclickAgent.recorded.size());
    }
}
