package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.Pair;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.ad.LoadAdParams;
import com.qq.e.comm.plugin.stat.EventListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoadUtilTest {
    /**
     * An ad response's slot gives its ad list; a slot the response lacks gives the 2003 error; ads whose app the
     * device can't match are kept. (The response's keys are hidden strings, so the body uses "".)
     */
    @Test
    public void adListIsParsedAndFiltered() throws Exception {
        GDTADManager.getInstance().initWith(RuntimeEnvironment.getApplication(), "1");
        JSONObject response = new JSONObject("{\"\":{\"p1\":{\"\":[{},{\"\":25}]}}}");
        Pair<JSONArray, Pair<Integer, Integer>> slot = AdLoadUtil.parseAdSlotArray(response, "p1", new EventListener(), false);
        assertEquals(2000, (int) slot.second.second);
        assertEquals(2, AdLoadUtil.filterAdObjects(slot.first, new LoadAdParams("p1", AdType.AD), "load1").size());

        Pair<JSONArray, Pair<Integer, Integer>> missing = AdLoadUtil.parseAdSlotArray(response, "p2", new EventListener(), false);
        assertNull(missing.first);
        assertEquals(2003, (int) missing.second.second);
    }
}
