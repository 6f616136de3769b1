/*
 * Holds one set of ad callback values as public typed fields plus a free-form extras map, and
 * converts between that object and a flat string map. The map constructor matches each key to a
 * setter by hash and then by equality, parses numeric text, and sends any key it cannot match to
 * the extras. toMap goes the other way: it writes every field as text under decoded keys and then
 * lays the extras on top. loadFrom copies offset and count from a PayChannel, and it is the only
 * method that changes count.
 */
package app.sdk.ads.dialog;

import com.pay.channel.PayChannel;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

public class AdCallbackAdapter {
    public int          level      = 1;
    public int          offset     = 0;
    /**
     * No setter exists and the constructor never assigns this, so toMap reports -1 unless loadFrom
     * has run or the public field was written directly.
     */
    public int          count      = -1;
    public int          index      = -1;
    public int          size       = 0;
    public String       prefix     = "";
    public String       label      = "";
    /**
     * The default of -4 is outside the -1 to -3 range that setStatus reacts to, so a new object
     * keeps an empty message until one is set.
     */
    public int          status     = -4;
    public String       name       = "";
    public String       message    = "";
    public String       description = "";
    public int          flags     = 0;
    public float        weight     = 0.0f;
    public float        ratio      = 1.0f;
    public String       token      = "";
    public String       tag        = "";
    /**
     * Entries here end up in toMap's output after the named fields, so an extra whose key equals a
     * field's key replaces that field's value in the result.
     */
    public HashMap<String, String> extras = new HashMap<>();

    public AdCallbackAdapter() {}

    /**
     * Entries with a null key or null value are skipped. HashMap iteration order is unspecified.
     * When the source holds both a status and a message, the final message depends on which entry
     * comes last, because setStatus can overwrite the message.
     */
    public AdCallbackAdapter(HashMap<String, String> source) {
        for (Map.Entry<String, String> entry: source.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key == null || value == null) continue;

            // Pick the setter by the key's hash, confirmed with equals; unknown keys go to the extras.
            int target;
            // Each case still compares the key to its decoded text. A key that only shares the
            // hash gets target -1 and is kept as an extra instead of reaching a setter.
            switch (key.hashCode()) {
                case -1349088399: {
                    target = key.equals(StringDecoder.decode(new byte[0], 17)) ? 0 : -1;
                    break;
                }
                case -1067372129: {
                    target = key.equals(StringDecoder2.decode(new byte[0], 244)) ? 1 : -1;
                    break;
                }
                case -934964668: {
                    target = key.equals(StringDecoder.decode(new byte[0], 3)) ? 2 : -1;
                    break;
                }
                case -859355419: {
                    target = key.equals(StringDecoder.decode(new byte[0], 87)) ? 3 : -1;
                    break;
                }
                case -787923275: {
                    target = key.equals(StringDecoder.decode(new byte[0], 253)) ? 4 : -1;
                    break;
                }
                case -787902631: {
                    target = key.equals(StringDecoder.decode(new byte[0], 27)) ? 5 : -1;
                    break;
                }
                case -787406846: {
                    target = key.equals(StringDecoder.decode(new byte[0], 92)) ? 6 : -1;
                    break;
                }
                case -619304987: {
                    target = key.equals(StringDecoder.decode(new byte[0], 54)) ? 7 : -1;
                    break;
                }
                case -516318940: {
                    target = key.equals(StringDecoder.decode(new byte[0], 240)) ? 8 : -1;
                    break;
                }
                case -266011147: {
                    target = key.equals(StringDecoder.decode(new byte[0], 113)) ? 9 : -1;
                    break;
                }
                case 106442723: {
                    target = key.equals(StringDecoder.decode(new byte[0], 73)) ? 10 : -1;
                    break;
                }
                case 273184065: {
                    target = key.equals(StringDecoder2.decode(new byte[0], 6)) ? 11 : -1;
                    break;
                }
                case 722137681: {
                    target = key.equals(StringDecoder.decode(new byte[0], 231)) ? 12 : -1;
                    break;
                }
                case 1356282241: {
                    target = key.equals(StringDecoder2.decode(new byte[0], 6)) ? 13 : -1;
                    break;
                }
                case 1359712126: {
                    target = key.equals(StringDecoder.decode(new byte[0], 173)) ? 14 : -1;
                    break;
                }
                default: {
                    target = -1;
                    break;
                }
            }

            // The numeric cases parse with Integer.parseInt or Float.parseFloat. Text such as "12"
            // gives 12, but "1.5" or " 7" for an int case throws NumberFormatException out of the
            // constructor, and no object is produced.
            switch (target) {
                case 0: {
                    setTag(value);
                    break;
                }
                case 1: {
                    setName(value);
                    break;
                }
                case 2: {
                    setMessage(value);
                    break;
                }
                case 3: {
                    setStatus(Integer.parseInt(value));
                    break;
                }
                case 4: {
                    setPrefix(value);
                    break;
                }
                case 5: {
                    setLabel(value);
                    break;
                }
                case 6: {
                    setOffset(Integer.parseInt(value));
                    break;
                }
                case 7: {
                    setFlags(Integer.parseInt(value));
                    break;
                }
                case 8: {
                    setWeight(Float.parseFloat(value));
                    break;
                }
                case 9: {
                    setToken(value);
                    break;
                }
                case 10: {
                    setIndex(Integer.parseInt(value));
                    break;
                }
                case 11: {
                    setRatio(Float.parseFloat(value));
                    break;
                }
                case 12: {
                    setDescription(value);
                    break;
                }
                case 13: {
                    setSize(Integer.parseInt(value));
                    break;
                }
                case 14: {
                    setLevel(Integer.parseInt(value));
                    break;
                }
                default: {
                    putExtra(key, value);
                    break;
                }
            }
        }
    }

    /**
     * String.valueOf turns a null prefix or message into the text "null". Label, name,
     * description, token and tag are put as they are. Label, token and tag can hold null through
     * their setters, so they can appear as null values. Floats are written in Java's default form,
     * so a ratio of 1.0f becomes "1.0".
     */
    public static HashMap<String, String> toMap(final AdCallbackAdapter adapter) {
        // The double-brace initializer makes the returned object an instance of an anonymous
        // HashMap subclass. Any code that compares getClass() with HashMap.class will see a
        // difference.
        HashMap<String, String> map = new HashMap<String, String>() { {
            put(StringDecoder.decode(new byte[0], 36), String.valueOf(adapter.getLevel()));
            put(StringDecoder.decode(new byte[0], 174), String.valueOf(adapter.getOffset()));
            put(StringDecoder2.decode(new byte[0], 56), String.valueOf(adapter.getCount()));
            put(StringDecoder.decode(new byte[0], 152), String.valueOf(adapter.getIndex()));
            put(StringDecoder.decode(new byte[0], 249), String.valueOf(adapter.getSize()));
            put(StringDecoder2.decode(new byte[0], 92), String.valueOf(adapter.getPrefix()));
            put(StringDecoder2.decode(new byte[0], 255), adapter.getLabel());
            put(StringDecoder2.decode(new byte[0], 41), String.valueOf(adapter.getStatus()));
            put(StringDecoder.decode(new byte[0], 66), adapter.getName());
            put(StringDecoder.decode(new byte[0], 114), String.valueOf(adapter.getMessage()));
            put(StringDecoder.decode(new byte[0], 108), adapter.getDescription());
            put(StringDecoder2.decode(new byte[0], 76), String.valueOf(adapter.getFlags()));
            put(StringDecoder2.decode(new byte[0], 231), String.valueOf(adapter.getWeight()));
            put(StringDecoder2.decode(new byte[0], 23), String.valueOf(adapter.getRatio()));
            put(StringDecoder.decode(new byte[0], 107), adapter.getToken());
            put(StringDecoder2.decode(new byte[0], 129), adapter.getTag());
        } };
        // The extras are copied last and overwrite any field entry with the same key. Null or
        // empty keys and null values are dropped here, even though putExtra accepts them.
        for (Map.Entry<String, String> entry: adapter.getExtras().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key == null || key.equals("") || value == null) {
                continue;
            }
            map.put(key, value);
        }
        return map;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getStatus() {
        return status;
    }

    // Statuses -1, -2 and -3 also replace the message; other values leave it as it is.
    public void setStatus(int status) {
        this.status = status;
        // Because -1, -2 and -3 overwrite the message, a custom message survives only if
        // setMessage is called after setStatus. Any other status leaves the current message in
        // place.
        switch (status) {
            case -1: {
                this.message = StringDecoder.decode(new byte[0], 27);
                break;
            }
            case -2: {
                this.message = StringDecoder.decode(new byte[0], 188);
                break;
            }
            case -3: {
                this.message = StringDecoder2.decode(new byte[0], 222);
                break;
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // A null argument is stored as the empty string, so getName returns null only if the
        // public field is assigned directly. setMessage and setDescription follow the same rule.
        this.name = name == null ? "" : name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // Unlike setName, this stores null unchanged, and toMap then emits a null value for the
        // token. setTag, setLabel and setPrefix behave the same way.
        this.token = token;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * This returns the adapter's own map rather than a snapshot, so a caller that changes it also
     * changes what toMap emits.
     */
    public HashMap<String, String> getExtras() {
        return extras;
    }

    /**
     * This method does no null checks of its own. The constructor never passes nulls, and toMap
     * later drops null or empty keys and null values.
     */
    public void putExtra(String key, String value) {
        this.extras.put(key, value);
    }

    /**
     * Only offset and count are overwritten from the channel, and every other field keeps its
     * value. A null channel causes a NullPointerException before anything is assigned.
     */
    public void loadFrom(PayChannel channel) {
        this.offset = channel.getOffset();
        this.count = channel.getCount();
    }
}
