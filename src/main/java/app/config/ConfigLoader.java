/*
 * Builds a configuration object from JSON text, taken either from a bundled asset file or from the
 * text of an element in an XML file in the app's files directory. The static parse method creates
 * an instance and runs parseJson, which fills the group, item and rule lists and the enabled flag;
 * an instance is returned only when all three arrays were present and non-empty. Groups hold
 * options, and findOption looks up a group name and then an option name, both case-insensitively.
 * The load method decides which source wins: the asset config must parse and be enabled, otherwise
 * the XML config is tried.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.util.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConfigLoader {

    public ConfigLoader() {
        // decoded value is not used
        StringDecoder.decode(new byte[]{}, 134);
    }

    /**
     * Returns null for null or empty text and whenever parseJson reports failure. Because source
     * is set only on success, getSource on a returned instance gives exactly the JSON it was built
     * from.
     */
    public static ConfigLoader parse(String json) {
        if (TextUtils.isEmpty(json))
            return null;
        ConfigLoader ret = new ConfigLoader();
        if (ret.parseJson(json)) {
            ret.source = json;
            return ret;
        }
        return null;
    }

    /**
     * These lists are final, so the parse methods clear and refill them in place instead of
     * replacing them.
     */
    public final ConfigGroupList groups = new ConfigGroupList();
    public final ConfigItemList items = new ConfigItemList();
    public final RuleList rules = new RuleList();
    public String source;
    /**
     * Stays false unless the JSON carries the flag with the value 1; load uses it to decide
     * whether the asset config is taken as is.
     */
    public boolean enabled = false;

    public static class ConfigGroupList extends ArrayList<ConfigGroup> {
    }

    public static class RuleList extends ArrayList<Rule> {
    }

    public String getSource() {
        return source;
    }

    /**
     * Returns null when there are no groups or either argument is null or empty. The first group
     * whose name matches decides the result, so if that group lacks the option, null is returned
     * even when a later group with the same name has it.
     */
    public ConfigOption findOption(String groupName, String option) {
        if (groups.size() > 0 && !TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(option)) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i) != null && ConfigGroup.getName(groups.get(i)).toLowerCase().equals(groupName.toLowerCase())) {
                    return groups.get(i).findOption(option);
                }
            }
        }
        return null;
    }

    /**
     * Each of the three arrays must be present and non-empty for a true result. A JSONException
     * stops the remaining steps but keeps whatever was already filled in. Example: groups and
     * items present but no rules array gives false, so parse returns null.
     */
    public final boolean parseJson(String json) {
        boolean groupsOk = false;
        boolean itemsOk = false;
        boolean rulesOk = false;
        try {
            JSONObject jobj = new JSONObject(json);

            if (jobj.has(StringDecoder2.decode(new byte[]{}, 194))) {
                groupsOk = parseGroups(jobj.getJSONArray(StringDecoder2.decode(new byte[]{}, 93)));
            }

            if (jobj.has(StringDecoder2.decode(new byte[]{}, 49))) {
                itemsOk = parseItems(jobj.getJSONArray(StringDecoder2.decode(new byte[]{}, 191)));
            }

            if (jobj.has(StringDecoder.decode(new byte[]{}, 77))) {
                rulesOk = parseRules(jobj.getJSONArray(StringDecoder2.decode(new byte[]{}, 108)));
            }

            // Only the integer 1 enables; 0 or 2 both leave enabled false.
            if (jobj.has(StringDecoder2.decode(new byte[]{}, 70))) {
                enabled = (jobj.getInt(StringDecoder.decode(new byte[]{}, 89)) == 1);
            }

            // The value read here is discarded. A JSONException thrown here still ends parsing,
            // but the fields set above keep their values.
            if(jobj.has(StringDecoder.decode(new byte[]{}, 12))){
                jobj.getString(StringDecoder2.decode(new byte[]{}, 136));
            }

            if(jobj.has(StringDecoder2.decode(new byte[]{}, 103))){
                jobj.getString(StringDecoder.decode(new byte[]{}, 23));
            }

            if(jobj.has(StringDecoder.decode(new byte[]{}, 189))){
                jobj.getString(StringDecoder.decode(new byte[]{}, 72));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The return value ignores enabled; a disabled config can still count as parsed.
        return groupsOk && itemsOk && rulesOk;
    }

    /**
     * Clearing first makes a repeated call replace the list rather than add to it. Entries that
     * are not objects, or that ConfigGroup.parse rejects, are skipped.
     */
    public final boolean parseGroups(JSONArray array) {
        groups.clear();

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jobj = array.getJSONObject(i);
                ConfigGroup cg = new ConfigGroup();
                if (cg.parse(jobj))
                    groups.add(cg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // True for any non-empty array, even if every entry was skipped. Example: three entries
        // with no options key gives true with an empty groups list.
        return array.length() > 0 ? true : false;
    }

    /**
     * Unlike the other list types, this one is an inner class, so each instance belongs to an
     * enclosing ConfigLoader; the items field is created with this.
     */
    public class ConfigItemList extends ArrayList<ConfigItem> {
    }

    /**
     * Follows the same rules as parseGroups: the list is cleared, bad entries are skipped, and any
     * non-empty array gives true.
     */
    public final boolean parseItems(JSONArray array) {
        items.clear();

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jobj = array.getJSONObject(i);
                ConfigItem item = new ConfigItem();
                if (item.parse(jobj))
                    items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.length() > 0 ? true : false;
    }

    /**
     * Follows the same rules as parseGroups; since Rule.parse always returns true, every entry
     * that is a JSON object is added.
     */
    public final boolean parseRules(JSONArray array) {
        rules.clear();

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jobj = array.getJSONObject(i);
                Rule rule = new Rule();
                if (rule.parse(jobj))
                    rules.add(rule);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.length() > 0 ? true : false;
    }

    public static class ConfigItem {
        public String key;
        public String type;
        public String value;
        public int weight;
        public final HashMap<String, String> params = new HashMap<String, String>();
        public HashMap<String, String> extras = null;
        public String[] tags = null;

        public String getType() {
            return this.type;
        }

        public boolean parse(JSONObject jobj) {
            key = JsonUtils.getString(jobj, StringDecoder2.decode(new byte[]{}, 3), "");
            type = JsonUtils.getString(jobj, StringDecoder.decode(new byte[]{}, 164), "");
            value = JsonUtils.getString(jobj, StringDecoder.decode(new byte[]{}, 46), "");
            // The weight falls back to 100 when the key gives nothing, and it is later stored in
            // params as the text "100".
            weight = JsonUtils.getInt(jobj, StringDecoder2.decode(new byte[]{}, 203), 100);

            String tagstr = JsonUtils.getString(jobj, StringDecoder.decode(new byte[]{}, 14), "");
            if (!TextUtils.isEmpty(tagstr)) {
                // String.split treats the separator as a regular expression, and trailing empty
                // pieces are dropped.
                tags = tagstr.split(StringDecoder2.decode(new byte[]{}, 75));
            }

            // params holds a string form of every field, so callers can read the whole item from
            // one map.
            params.put(StringDecoder.decode(new byte[]{}, 113), key);
            params.put(StringDecoder2.decode(new byte[]{}, 78), type);
            params.put(StringDecoder.decode(new byte[]{}, 156), value);
            params.put(StringDecoder.decode(new byte[]{}, 152), "" + weight);
            // Each tag is followed by a separator; the substring below removes exactly one final
            // character. Example: two tags give tag, separator, tag, separator before the cut.
            String tstr = "";
            if (tags != null) {
                for (String tag : tags) {
                    tstr += tag;
                    tstr += StringDecoder.decode(new byte[]{}, 136);
                }
                // drop the trailing separator
                tstr = tstr.substring(0, tstr.length() - 1);
                // The tag entry exists in params only when a non-empty tag string was present.
                params.put(StringDecoder2.decode(new byte[]{}, 183), tstr);
            }
            // The extras map is created only when the key is present. Each of its names is copied
            // into both extras and params, written after the fixed entries, so a name equal to a
            // fixed key replaces that entry. An exception partway leaves both maps partly filled.
            if (jobj.has(StringDecoder2.decode(new byte[]{}, 184))) {
                try {
                    extras = new HashMap<String, String>();
                    JSONObject extra = jobj.getJSONObject(StringDecoder2.decode(new byte[]{}, 17));
                    JSONArray names = extra.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            extras.put(names.getString(i), extra.getString(names.getString(i)));
                            params.put(names.getString(i), extra.getString(names.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Always true, so every item object read from the array is kept.
            return true;
        }
    }

    public static class ConfigGroup {
        public String name;
        public final ArrayList<ConfigOption> options = new ArrayList<ConfigOption>();

        public static String getName(ConfigGroup group) {
            return group.name;
        }

        /**
         * Returns the first option whose name matches ignoring case, or null when none matches; a
         * null argument matches nothing.
         */
        public ConfigOption findOption(String name) {
            if (options.size() > 0) {
                for (int i = 0; i < options.size(); i++) {
                    ConfigOption option = options.get(i);
                    if (ConfigOption.getName(option).equalsIgnoreCase(name))
                        return option;
                }
            }
            return null;
        }

        /**
         * A group is accepted only when its options key exists. The name is read first so that
         * parseOptions can stamp it onto each option. True is returned even if reading the options
         * array then fails.
         */
        public boolean parse(JSONObject groupJobj) {
            name = JsonUtils.getString(groupJobj, StringDecoder.decode(new byte[]{}, 143), "");
            JsonUtils.getString(groupJobj, StringDecoder2.decode(new byte[]{}, 7), "");
            JsonUtils.getString(groupJobj, StringDecoder2.decode(new byte[]{}, 173), "");
            if (groupJobj.has(StringDecoder2.decode(new byte[]{}, 50))) {
                try {
                    parseOptions(groupJobj.getJSONArray(StringDecoder2.decode(new byte[]{}, 145)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        /**
         * Appends without clearing, so a second call with the same array duplicates the options.
         * Entries that are not objects are skipped.
         */
        public void parseOptions(JSONArray array) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    ConfigOption option = new ConfigOption();
                    ConfigOption.setGroupName(option, name);
                    if (option.parse(array.getJSONObject(i)))
                        options.add(option);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static class Rule {
        public final ArrayList<Integer> codes = new ArrayList<>();
        public final ArrayList<String> names = new ArrayList<>();


        public boolean parse(JSONObject jobj) {
            JsonUtils.getString(jobj, StringDecoder2.decode(new byte[]{}, 93), "");
            try {
                // If this names array is missing, the exception is caught and the rule is still
                // accepted, with empty lists.
                JSONArray arr = jobj.getJSONArray(StringDecoder2.decode(new byte[]{90, 119, 53, 113, 71, 81, 61, 61, 10}, 20));
                for (int i = 0; i < arr.length(); i++) {
                    names.add(arr.getString(i));
                }
                // Codes are optional. A non-integer entry throws, which leaves the codes read
                // before it in place.
                if (jobj.has(StringDecoder2.decode(new byte[]{}, 56))) {
                    arr = jobj.getJSONArray(StringDecoder2.decode(new byte[]{}, 255));
                    for (int i = 0; i < arr.length(); i++) {
                        codes.add(arr.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }


    }

    public static class ConfigOption {
        public String getName() {
            return this.name;
        }

        public String getType() {
            return this.type;
        }

        public int getLevel() {
            return level;
        }

        public String getValue() {
            return value;
        }

        public String name;
        public String groupName;
        public String type;
        public String value;
        public int level;

        public boolean parse(JSONObject optionJobj) {
            name = JsonUtils.getString(optionJobj, StringDecoder.decode(new byte[]{}, 126), "");
            type = JsonUtils.getString(optionJobj, StringDecoder.decode(new byte[]{}, 141), "");
            JsonUtils.getString(optionJobj, StringDecoder.decode(new byte[]{}, 146), "");
            value = JsonUtils.getString(optionJobj, StringDecoder.decode(new byte[]{}, 238), "");
            // The integer read here is discarded; level is read separately below with -1 as its
            // fallback.
            JsonUtils.getInt(optionJobj, StringDecoder.decode(new byte[]{}, 88), -1);
            level = JsonUtils.getInt(optionJobj, StringDecoder.decode(new byte[]{}, 166), -1);
            return true;
        }

        /**
         * Returns the name it was given, so the call can be chained.
         */
        public static String setGroupName(ConfigOption option, String groupName) {
            option.groupName = groupName;
            return groupName;
        }

        public static String getName(ConfigOption option) {
            return option.name;
        }

        public String getGroupName() {
            return this.groupName;
        }
    }

    /**
     * The asset config wins only if it parses and is enabled. Otherwise an XML config that parses
     * is returned. Failing both, the asset result comes back even if it is disabled, or null if it
     * did not parse. Example: an asset with the flag 0 and no XML file gives the disabled asset
     * config.
     */
    public static ConfigLoader load(Context ctx) {
        ConfigLoader cl = parse(readAssetConfig(ctx));
        if (cl != null && cl.enabled)
            return cl;
        ConfigLoader xmlCl = parse(readXmlConfig(ctx));
        if (xmlCl != null)
            return xmlCl;
        return cl;
    }

    public static String readXmlConfig(Context ctx) {
        String configpath = ctx.getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, 200);
        File configFile = new File(configpath);
        String text = null;
        // External general and parameter entities are switched off before the builder is made, so
        // the parsed file cannot pull in outside content. A parser that rejects these features is
        // still used without them.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // not every parser supports these features
        }
        {
            // Any failure, from a missing file to malformed XML, is swallowed and leaves text
            // null.
            try {
                InputStream is = new FileInputStream(configFile);
                DocumentBuilder builder = dbFactory.newDocumentBuilder();
                org.w3c.dom.Document document = builder.parse(is);
                Element rootElement = document.getDocumentElement();
                // This search covers all descendants in document order, so item(0) is the first
                // matching element anywhere under the root; when none exists, node is null and
                // text stays null.
                NodeList nodes = rootElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 136));
                Element node = (Element) nodes.item(0);
                if (node != null)
                    text = node.getTextContent();
            } catch (Exception e) {

            }
        }
        return text;
    }

    public static String readAssetConfig(Context ctx) {
        String fileName = StringDecoder.decode(new byte[]{}, 149);
        try {
            // The asset root listing is checked for an exact name match first, so a missing asset
            // gives null instead of an exception from open.
            String[] fileList = ctx.getAssets().list("");
            boolean configExist = false;
            if (fileList != null) {
                for (String file : fileList) {
                    if (file.equals(fileName)) {
                        configExist = true;
                        break;
                    }
                }
            }
            if (configExist) {
                InputStream is = ctx.getAssets().open(fileName);
                // The buffer is sized from available() and filled by one read; the bytes are
                // decoded as UTF-8.
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                return new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the asset is absent or reading it threw an IOException.
        return null;
    }
}
