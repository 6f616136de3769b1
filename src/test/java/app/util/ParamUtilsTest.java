package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParamUtilsTest {
    @Test
    public void valuesAreKeptPerFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ParamUtils.load(context);
        ParamUtils.putInt("notice", "shown", 2);
        ParamUtils.putBoolean("notice", "first", true);
        ParamUtils.setParam("channel", "source", "abc");

        assertEquals(2, context.getSharedPreferences("notice", Context.MODE_PRIVATE).getInt("shown", 0));
        assertEquals(0, ParamUtils.getInt("other", "shown", 0));
        assertTrue(ParamUtils.getBoolean("notice", "first", false));
        assertEquals("abc", ParamUtils.getParam("channel", "source", ""));

        HashMap<String, JSONObject> orders = new HashMap<>();
        orders.put("t1", new JSONObject().put("price", "6"));
        ParamUtils.saveMap("pay", orders);
        assertEquals("6", ParamUtils.loadPayMap("pay").get("t1").get("price"));
    }
}
