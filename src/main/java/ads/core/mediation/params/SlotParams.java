package ads.core.mediation.params;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import app.util.LogUtil;

/** Turns the game's flat JSON requests into string maps. */
public class SlotParams {
    private static final SlotParams shared = new SlotParams();

    public static SlotParams getShared() {
        return shared;
    }

    public static HashMap<String, String> parseJsonMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.optString(key));
            }
        } catch (Exception e) {
            LogUtil.debugMessage("SlotParams", "not a JSON object: " + json);
        }
        return map;
    }
}
