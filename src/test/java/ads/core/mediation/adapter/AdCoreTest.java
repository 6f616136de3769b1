package ads.core.mediation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ads.adapter.AdSlot;
import ads.adapter.BaseAdAdapter;
import ads.adapter.TaskScheduler;
import ads.adapter.ViewHost;
import app.core.ActivityHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdCoreTest {
    /** A network adapter that answers every load at once, as a network with a ready ad would. */
    public static class ReadyAdapter extends BaseAdAdapter {
        static final List<String> calls = new ArrayList<>();

        @Override
        public String getName() {
            return "ready";
        }

        @Override
        public void loadAD(AdSlot slot) {
            calls.add("load " + slot.getId());
            slot.notifyReady();
        }

        @Override
        public void openAD(AdSlot slot, ViewHost host) {
            calls.add("open " + slot.getId() + " state " + slot.getState());
        }

        @Override
        public void checkAD(AdSlot slot) {
        }
    }

    @Test
    public void slotLoadsThroughItsAdapterAndOpensOnShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHolder.getAppContextHolder().application = activity.getApplication();
        ActivityHolder.getAppContextHolder().setActivity(activity);
        AdCore core = AdCore.getInstance();
        core.applicationAttachBaseContext(activity.getApplication(), activity);
        core.loadAdapter(ReadyAdapter.class.getName());
        assertNotNull(core.findAdapter("ready"));

        String json = "{\"id\":\"7\",\"type\":\"banner\",\"provider\":\"ready\"}";
        core.loadSlot(json);
        shadowOf(Looper.getMainLooper()).idle();
        AdSlot slot = core.getSlot(7);
        assertEquals("load 7", ReadyAdapter.calls.get(0));
        assertTrue(TaskScheduler.getInstance().isReady(slot));

        // loadAndShow splits the request on a hidden separator (empty here), then hands each slot to dispatchSlot
        assertTrue(core.dispatchSlot(new AdSlot(slot.getParams()), core.createViewHost(slot)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("open 7 state " + AdSlot.STATE_OPENING, ReadyAdapter.calls.get(1));

        // a slot whose network has no adapter fails instead of loading
        core.loadSlot("{\"id\":\"8\",\"type\":\"banner\",\"provider\":\"none\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdSlot.STATE_FAILED, core.getSlot(8).getState());
    }
}
