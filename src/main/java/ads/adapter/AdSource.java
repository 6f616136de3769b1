package ads.adapter;

import java.util.HashMap;
import java.util.Map;

import ads.core.mediation.params.SlotParams;

/** An ad network to start: its adapter name and the app id it is registered with (from the game's JSON). */
public class AdSource {
    private final HashMap<String, String> params = new HashMap<>();

    public AdSource(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public AdSource(String json) {
        this(SlotParams.parseJsonMap(json));
    }

    public String getName() {
        String name = params.get(AdSlot.AdSlotKeys.ADAPTER);
        if (name == null) {
            name = params.get(AdSlot.AdSlotKeys.PROVIDER);
        }
        return name == null ? "" : name;
    }

    public String getAppId() {
        String id = params.get(AdSlot.AdSlotKeys.APP_ID);
        return id == null ? "" : id;
    }

    public String getParam(String key) {
        return params.get(key);
    }
}
