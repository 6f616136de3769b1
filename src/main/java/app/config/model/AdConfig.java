/*
 * Parses a JSON ad configuration once, in the constructor, into public fields: a version and a
 * limit, optional splash and banner DisplayConfig blocks, a SlotList of SlotConfig entries, and a
 * list of AdItems that is also indexed by key. Every JSON key comes from a StringDecoder or
 * StringDecoder2 call. Every number is read with optInt, so a missing key becomes 0, or -1 for an
 * item type. The getters only return what the constructor stored.
 */
package app.config.model;

import app.util.LogUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfig {
    public String tag = AdConfig.class.getSimpleName();
    public DisplayConfig banner;
    public DisplayConfig splash;
    public SlotList slotList;
    public int limit;
    public int version;
    public List<AdItem> items;
    /**
     * Maps each item key to its AdItem; a later item with the same key replaces the earlier map
     * entry, while items keeps both.
     */
    public HashMap<String, AdItem> itemsByKey;

    public class DisplayConfig {
        public int width, height, interval, timeout;

        /**
         * Expects a non-null object; AdConfig checks that the block exists before it builds one.
         */
        public DisplayConfig(JSONObject json) {
            width = json.optInt(StringDecoder2.decode(new byte[] {}, 196));
            height = json.optInt(StringDecoder2.decode(new byte[] {}, 115));
            // read, but the value is not kept
            json.optInt(StringDecoder.decode(new byte[] {}, 136));
            this.interval = json.optInt(StringDecoder2.decode(new byte[] {}, 100));
            this.timeout = json.optInt(StringDecoder.decode(new byte[] {}, 205));
        }
    }

    public class AdItem {
        public String key;
        public int type, position, delay;

        public AdItem(JSONObject json) {
            this.key = json.optString(StringDecoder2.decode(new byte[] {}, 248));
            // A missing or non-numeric type reads as -1, not the 0 default the other fields get.
            this.type = json.optInt(StringDecoder2.decode(new byte[] {}, 134), -1);
            this.position = json.optInt(StringDecoder.decode(new byte[] {}, 18));
            this.delay = json.optInt(StringDecoder2.decode(new byte[] {}, 150));
        }

        public static String getKey(AdItem item) {
            return item.key;
        }
    }

    public class SlotList {
        public List<SlotConfig> slots = new ArrayList<>();
        public HashMap<String, SlotConfig> slotsById = new HashMap<>();

        /**
         * Elements are added in order until one fails; the entries parsed before the exception
         * stay, later ones are dropped, and the stack trace is printed rather than rethrown.
         */
        public SlotList(JSONArray arr) {
            try {
                for (int i = 0;; i++) {
                    if (i >= arr.length())
                        break;
                    SlotConfig slot = new SlotConfig(arr.getJSONObject(i));
                    slots.add(slot);
                    // A repeated slot name overwrites the earlier map entry, while slots keeps
                    // both.
                    slotsById.put(slot.name, slot);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class SlotConfig {
        public String name;
        public int priority, weight, duration;

        public SlotConfig(JSONObject json) {
            this.name = json.optString(StringDecoder.decode(new byte[] {}, 230));
            this.priority = json.optInt(StringDecoder2.decode(new byte[] {}, 131));
            this.weight = json.optInt(StringDecoder2.decode(new byte[] {}, 6));
            this.duration = json.optInt(StringDecoder2.decode(new byte[] {}, 199));
        }
    }

    public AdConfig(JSONObject json) {
        // With null input, every config object and item collection stays null and every number
        // stays 0.
        if (json == null) {
            LogUtil.debugTrace(tag, StringDecoder.decode(new byte[] {}, 31));
            return;
        }
        try {
            this.version = json.optInt(StringDecoder2.decode(new byte[] {47, 90, 88, 54, 106, 100,
                    75, 47, 51, 113, 89, 61, 10}, 142));
            this.limit = json.optInt(StringDecoder.decode(new byte[] {}, 218));
            // splash stays null unless the object is found, and unlike banner its absence is not
            // logged.
            if (json.optJSONObject(StringDecoder.decode(new byte[] {}, 20)) != null) {
                splash = new DisplayConfig(json.optJSONObject(StringDecoder2.decode(new byte[] {}, 152)));
            }
            if (json.optJSONObject(StringDecoder.decode(new byte[] {}, 201)) != null) {
                banner = new DisplayConfig(json.optJSONObject(StringDecoder.decode(new byte[] {}, 71)));
            } else {
                LogUtil.debugTrace(tag, StringDecoder.decode(new byte[] {}, 255));
            }
            if (json.optJSONArray(StringDecoder2.decode(new byte[] {}, 64)) != null) {
                slotList = new SlotList(json.optJSONArray(StringDecoder2.decode(new byte[] {}, 43)));
            }
            JSONArray arr = json.optJSONArray(StringDecoder.decode(new byte[] {}, 187));
            // Both collections are created before the empty check, so an absent or empty array
            // leaves them empty, not null.
            items = new ArrayList<>();
            itemsByKey = new HashMap<>();
            if (arr == null || arr.length() <= 0) return;
            for (int i = 0;; i++) {
                if (i >= arr.length()) break;
                // getJSONObject throws on a non-object element; for example, a three-element array
                // that fails at index 2 keeps two items.
                AdItem ad = new AdItem(arr.getJSONObject(i));
                itemsByKey.put(AdItem.getKey(ad), ad);
                items.add(ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the splash block, which is null when the JSON had none.
     */
    public DisplayConfig getLimit() {
        return splash;
    }

    public DisplayConfig getBanner() {
        return banner;
    }

    public SlotList getSlotList() {
        return slotList;
    }

    public int getLimitValue() {
        return limit;
    }

    public int getVersion() {
        return version;
    }
}
