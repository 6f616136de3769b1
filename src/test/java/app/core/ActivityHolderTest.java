package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityHolderTest {
    @Test
    public void configEventsReachListenersAndCallbacks() {
        ActivityHolder holder = ActivityHolder.getAppContextHolder();
        List<String> seen = new ArrayList<>();
        holder.addStateListener((event, type) -> seen.add(event + "/" + type));
        holder.addIntCallback(result -> seen.add("result " + result));

        holder.dispatchEvent(AdEvent.XML.ordinal(), ConfigType.REMOTE.ordinal());
        // A local XML config ends the wait: callbacks hear 1 once and are dropped.
        holder.dispatchEvent(AdEvent.XML.ordinal(), ConfigType.LOCAL.ordinal());
        holder.dispatchEvent(AdEvent.XML.ordinal(), ConfigType.CACHE.ordinal());

        assertEquals("[result 0, XML/REMOTE, result 1, XML/LOCAL, XML/CACHE]", seen.toString());
    }
}
