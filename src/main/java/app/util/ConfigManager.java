/*
 * Loads a configuration text from an asset whose path is derived from the meta channel, and
 * decodes it with PayloadDecoder. Its lines are parsed into two maps: plain key/value pairs go
 * into valueMap, and lines that begin with a marker are grouped in sectionMap under the most
 * recent plain key. getInstance caches a single instance, so parsing happens once and later
 * contexts are ignored. On a miss, getValue and findKey return the key itself and getSectionValue
 * returns an empty string.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ConfigManager {
    /**
     * Created lazily by getInstance. The context given on the first call decides what gets loaded.
     */
    public static ConfigManager instance;
    public static final String logTag = StringDecoder.decode(new byte[]{}, 113);
    /**
     * Plain entries. Each key here also names the section that the marked lines after it are filed
     * under.
     */
    public HashMap<String, String> valueMap = new HashMap<>();
    /**
     * Maps a section name to its own key/value map. Only lines that begin with the section marker
     * fill it.
     */
    public HashMap<String, HashMap> sectionMap = new HashMap<>();

    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public ConfigManager(Context context) {
        LogUtil.debugMessage(logTag, StringDecoder.decode(new byte[]{}, 70) + getFilePath(ChannelHelper.getMetaChannel(context)));
        // The asset path is the digest of the channel name, split into subdirectories by
        // getFilePath.
        String readConfigText = readConfigText(getFilePath(ChannelHelper.getMetaChannel(context)), context);
        String configText = new String(PayloadDecoder.decode(readConfigText));
        if (!TextUtils.isEmpty(configText)) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(configText.getBytes(Charset.forName(StringDecoder.decode(new byte[]{}, 215)))), Charset.forName(StringDecoder2.decode(new byte[]{}, 254))));
            String nowSectKey = "";
            while (true) {
                try {
                    if (!bufferedReader.ready()) {
                        break;
                    }
                    String line = bufferedReader.readLine();
                    if (!TextUtils.isEmpty(line)) {
                        // Lines that do not split into exactly two parts are skipped.
                        String[] parts = line.split(StringDecoder2.decode(new byte[]{}, 148));
                        if (parts != null && parts.length == 2) {
                            // A line without the marker, or any line that comes while no current
                            // key is set, becomes the new current key. It is stored in valueMap
                            // after a pattern is stripped from both key and value.
                            if (!parts[0].startsWith(StringDecoder.decode(new byte[]{}, 114)) || nowSectKey == "") {
                                nowSectKey = parts[0].replaceAll(StringDecoder.decode(new byte[]{}, 79), "");
                                valueMap.put(nowSectKey, parts[1].replaceAll(StringDecoder.decode(new byte[]{}, 197), ""));
                            } else {
                                // A marked line goes into the current key's section, which is
                                // created on first use. Its key and value are stored as read,
                                // without the stripping that plain entries get.
                                HashMap<String, String> section = !sectionMap.containsKey(nowSectKey) ? new HashMap<>() : sectionMap.get(nowSectKey);
                                section.put(parts[0], parts[1]);
                                sectionMap.put(nowSectKey, section);
                            }
                        }
                    }
                } catch (IOException e) {
                    // A read error stops parsing and keeps whatever was stored so far.
                    return;
                }
            }
            LogUtil.debugMessage(logTag, StringDecoder.decode(new byte[]{}, 224) + valueMap.size());
            return;
        }
        // Reached only when decoding gave empty text; both maps stay empty.
        LogUtil.debugMessage(logTag, StringDecoder.decode(new byte[]{}, 19));
    }

    public static String readConfigText(String path, Context context) {
        if (context == null) {
            return "";
        }
        return AssetLoader.readContent(context, path);
    }

    public String getValue(String key) {
        // A missing key is returned unchanged.
        return valueMap.containsKey(key) ? valueMap.get(key) : key;
    }

    public String findKey(String key, boolean used) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 36) + key + StringDecoder2.decode(new byte[]{}, 92) + used);
        // With used false, the lookup is fuzzy: a stored key that contains one marker is compared
        // with a requested key that contains another. Both are split, and a match needs their
        // first two parts to be equal. With used true, the lookup is exact.
        if (!used) {
            for (String entryKey : valueMap.keySet()) {
                if (entryKey.contains(StringDecoder.decode(new byte[]{}, 131)) && key.contains(StringDecoder.decode(new byte[]{}, 183))) {
                    LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 88), StringDecoder2.decode(new byte[]{}, 152) + entryKey);
                    String[] keyParts = key.split(StringDecoder.decode(new byte[]{}, 183));
                    String[] entryParts = entryKey.split(StringDecoder2.decode(new byte[]{}, 59));
                    // Only parts 0 and 1 are compared, so extra trailing parts on either side do
                    // not stop a match. If several stored keys match, the one HashMap iteration
                    // reaches first wins.
                    if (keyParts.length >= 2 && entryParts.length >= 2 && keyParts[0].equals(entryParts[0])) {
                        if (keyParts[1].equals(entryParts[1])) {
                            return valueMap.get(entryKey);
                        }
                    }
                }
            }
            return key;
        } else if (!valueMap.containsKey(key)) {
            return key;
        } else {
            return valueMap.get(key);
        }
    }

    public final String getFilePath(String pureFileName) {
        String digestHex = app.hook.ui.PayDialog.digestHex(pureFileName);
        // Splits the digest hex into a two-level path. With '/' as the separator, a digest "3fa9…"
        // gives "3/f/a9…". A digest shorter than two characters throws.
        return digestHex.substring(0, 1) + File.separator + digestHex.substring(1, 2) + File.separator + digestHex.substring(2);
    }

    public String getSectionValue(String sectionName, String key) {
        if (TextUtils.isEmpty(sectionName)) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (!sectionMap.containsKey(sectionName)) {
            return "";
        }
        // Picks the first entry whose key contains the given key as a substring. Because HashMap
        // order is unspecified, the pick among several matches is not fixed by insertion order.
        HashMap nowSectMap = sectionMap.get(sectionName);
        Iterator it = nowSectMap.keySet().iterator();
        String mValue = "";
        while (it.hasNext()) {
            String valueKey = (String) it.next();
            if (valueKey.contains(key)) {
                mValue = (String) nowSectMap.get(valueKey);
                break;
            }
        }
        return mValue;
    }
}
