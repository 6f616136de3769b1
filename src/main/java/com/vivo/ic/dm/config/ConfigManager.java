/*
 * Looks up string configuration values for a package from two sources, consulted in a fixed order:
 * first an import of an on-disk JSON config file into preferences, then a JSON file read directly.
 * ConfigManager is a singleton that must get a Context through setContext before any lookup; until
 * then lookups return the caller's default. Per-package source lists are built on first request
 * and cached for the life of the instance. Both sources share parseJson and readFileBytes, so they
 * accept the same JSON layout: an object holding an array of key/value records.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

    private static final String nullTag = null;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, 38);

    /**
     * Created lazily by getInstance with a null check before and inside the class lock.
     */
    private static ConfigManager instance;
    private Context context;

    // Map<packageName, List<ConfigSource>>
    private Map<String, List<ConfigSource>> sourcesByPackage;

    private static final String PREFS_FILE_NAME = StringDecoder.decode(new byte[]{}, 135);
    private static final String unusedKeyC = StringDecoder.decode(new byte[]{}, 113);
    private static final String unusedKeyD = StringDecoder2.decode(new byte[]{}, 99);
    private static final String unusedKeyE = StringDecoder2.decode(new byte[]{}, 100);
    private static final String unusedKeyF = StringDecoder2.decode(new byte[]{}, 140);
    private static final String unusedKeyG = StringDecoder.decode(new byte[]{}, 51);
    private static final String unusedKeyH = StringDecoder2.decode(new byte[]{}, 77);

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null context is logged and ignored, leaving any earlier context in place; the application
     * context is stored because it outlives any activity passed in.
     */
    public void setContext(Context context) {
        if (context == null) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, 31));
            return;
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Delegates with a fixed non-null package argument, so the own-package fallback in
     * getValueForPackage does not apply here.
     */
    public String getValue(String key, String defaultValue) {
        return getValueForPackage(key, defaultValue, StringDecoder2.decode(new byte[]{}, 190));
    }

    /**
     * Synchronized because the lazily built map and the sources' cached state are not otherwise
     * guarded. A missing context or an empty key returns defaultValue without touching any source.
     */
    public synchronized String getValueForPackage(String key, String defaultValue,
                                                  String packageName) {
        if (context == null) {
            Log.e(LOG_TAG, StringDecoder2.decode(new byte[]{}, 110));
            return defaultValue;
        }
        if (TextUtils.isEmpty(key)) {
            Log.e(LOG_TAG, StringDecoder2.decode(new byte[]{}, 240));
            return defaultValue;
        }
        String pkg = packageName == null ? context.getPackageName() : packageName;
        if (sourcesByPackage == null) {
            sourcesByPackage = new HashMap<String, List<ConfigSource>>();
        }
        Log.d(LOG_TAG, StringDecoder2.decode(new byte[]{}, 71) + sourcesByPackage.size());
        List<ConfigSource> sources = sourcesByPackage.get(pkg);
        // The order of adds sets lookup priority: the preferences source is asked before the file
        // source.
        if (sources == null) {
            sources = new ArrayList<ConfigSource>();
            sources.add(new PrefsConfigSource(pkg));
            sources.add(new FileConfigSource(pkg));
            sourcesByPackage.put(pkg, sources);
        }
        String value = lookup(key, sources);
        // lookup turns "nothing found" into an empty string, so an empty result always falls back
        // to defaultValue; a stored empty value cannot override the default.
        if (TextUtils.isEmpty(value) || "".equals(value)) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * isAvailable is called before get on each source; for the preferences source this runs the
     * one-time file import before its preferences are first read. Stops at the first non-empty
     * value. If every source is empty or skipped, the result is "".
     */
    private String lookup(String key, List<ConfigSource> sources) {
        String value = null;
        for (ConfigSource source : sources) {
            if (!source.isAvailable()) {
                continue;
            }
            value = source.get(key);
            if (!TextUtils.isEmpty(value)) {
                break;
            }
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    /**
     * Returns null when the expected array key is absent. A record missing either field makes
     * getString throw, which aborts the whole parse rather than skipping that record. Records with
     * an empty key or value are dropped, and a repeated key keeps its last value.
     */
    private Map<String, String> parseJson(byte[] bytes) throws UnsupportedEncodingException,
            JSONException {
        JSONObject bizObj = new JSONObject(new String(bytes,
                StringDecoder2.decode(new byte[]{}, 142)).trim());
        if (!bizObj.has(StringDecoder.decode(new byte[]{}, 68))) {
            return null;
        }
        JSONArray fields = bizObj.getJSONArray(StringDecoder.decode(new byte[]{}, 177));
        Map<String, String> dataMap = new HashMap<String, String>();
        for (int i = 0; i < fields.length(); i++) {
            JSONObject data = fields.getJSONObject(i);
            String key = data.getString(StringDecoder2.decode(new byte[]{}, 2));
            String value = data.getString(StringDecoder.decode(new byte[]{}, 119));
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                dataMap.put(key, value);
            }
        }
        return dataMap;
    }

    /**
     * Reads the whole file in 1024-byte chunks. Any failure, including a missing file, is logged
     * and gives null instead of throwing. Both streams are closed in finally on every path.
     */
    private byte[] readFileBytes(File f) {
        FileInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new FileInputStream(f);
            byte[] buffer = new byte[1024];
            out = new ByteArrayOutputStream(1024);
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception e) {
            Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, 219), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }

    public class FileConfigSource extends BaseConfigSource implements ConfigSource {
        private Map<String, String> map;

        public FileConfigSource(String packageName) {
            super(packageName);
        }

        @Override
        public boolean isAvailable() {
            // True once data has been loaded, even if loading produced nothing, or when the file
            // exists on disk.
            return map != null ||
                    (new File(StringDecoder.decode(new byte[]{}, 42) + packageName)).exists();
        }

        @Override
        public String get(String key) {
            // loadFile always leaves map non-null, so the get that follows cannot hit a null map.
            loadFile();
            String value = map.get(key);
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return value;
        }

        private void loadFile() {
            // The map is created before the read, so a missing or unparsable file leaves an empty
            // map and is never read again by this instance.
            if (map == null) {
                map = new HashMap<String, String>();
                File file = new File(StringDecoder.decode(new byte[]{}, 84) + packageName);
                byte[] bytes = readFileBytes(file);
                if (bytes == null) {
                    Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, 106));
                    return;
                }
                try {
                    Map<String, String> dataMap = parseJson(bytes);
                    if (dataMap != null) {
                        map.putAll(dataMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class PrefsConfigSource extends BaseConfigSource implements ConfigSource {

        /**
         * Snapshot of the preferences taken on the first get; later preference writes are not seen
         * by this instance.
         */
        private Map<String, ?> prefs;
        /**
         * Set before any work in loadFromFile, so a failed import is not retried for this source
         * object.
         */
        private boolean loaded = false;

        public PrefsConfigSource(String packageName) {
            super(packageName);
        }

        @Override
        public boolean isAvailable() {
            // Always reports available, so lookup consults this source first on every call.
            loadFromFile();
            return true;
        }

        @Override
        public String get(String key) {
            SharedPreferences configPrefs = context.getSharedPreferences(
                    StringDecoder.decode(new byte[]{}, 94), 0);
            if (prefs == null) {
                prefs = configPrefs.getAll();
            }
            Object valueObj = prefs.get(key);
            if (valueObj == null) {
                return "";
            }
            if (valueObj instanceof String) {
                return (String) valueObj;
            }
            return "";
        }

        // Imports the config file ending with the package name into preferences once;
        // its name prefix must match the formatted CRC32 of its content.
        private void loadFromFile() {
            if (loaded) {
                return;
            }
            loaded = true;
            File configDir = new File(StringDecoder2.decode(new byte[]{}, 187));
            File configFile = null;
            if (configDir.exists()) {
                // Matches on the full path ending with the package name. listFiles gives no
                // guaranteed order, so when several files match, the one used is arbitrary.
                File[] files = configDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (pathname == null) {
                            return false;
                        }
                        String path = pathname.getPath();
                        if (!TextUtils.isEmpty(path) && path.endsWith(packageName)) {
                            return true;
                        }
                        return false;
                    }
                });
                if (files != null && files.length > 0) {
                    configFile = files[0];
                }
            }
            if (configFile == null) {
                return;
            }
            if (!configFile.exists()) {
                return;
            }
            String filename = configFile.getName();
            final int idx = filename.lastIndexOf(packageName);
            // The file name must have a non-empty prefix before the package name; for package
            // "com.x" and file "ABCcom.x", idx is 3 and fileVersion is "ABC".
            if (idx <= 0) {
                return;
            }
            try {
                SharedPreferences configPrefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
                final String fileVersion = filename.substring(0, idx);
                final String prefVersion = configPrefs.getString(
                        StringDecoder.decode(new byte[]{}, 121) + packageName, "");
                // A version equal to the one stored for this package means this file was already
                // imported, so the content is not read again.
                if (prefVersion.equals(fileVersion)) {
                    Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, 56));
                    return;
                }

                byte[] bytes = readFileBytes(configFile);
                if (bytes == null) {
                    Log.e(LOG_TAG, StringDecoder2.decode(new byte[]{}, 51));
                    return;
                }
                CRC32 crc32 = new CRC32();
                crc32.update(bytes);
                String calculateVersion = String.format(StringDecoder2.decode(new byte[]{}, 48),
                        Long.valueOf(crc32.getValue()));
                // The name prefix must equal the formatted CRC32 of the file bytes; renamed or
                // altered content fails here and nothing is imported.
                if (!fileVersion.equals(calculateVersion)) {
                    Log.e(LOG_TAG, StringDecoder2.decode(new byte[]{}, 78));
                    return;
                }

                Map<String, String> map = parseJson(bytes);
                // An empty or missing record array imports nothing and stores no version, so the
                // file is checked again by the next new source object.
                if (map == null || map.size() <= 0) {
                    return;
                }
                // The version key and all entries go into one editor and are written with the
                // synchronous commit, so they land together or the failure is logged.
                SharedPreferences.Editor editor = configPrefs.edit();
                editor.putString(StringDecoder.decode(new byte[]{}, 206) + packageName,
                        calculateVersion);
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    editor.putString(entry.getKey(), entry.getValue());
                }
                if (!editor.commit()) {
                    Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, 197));
                    return;
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, StringDecoder.decode(new byte[]{}, 0), e);
            }
        }
    }

    /**
     * Holds the package name used by both concrete sources to locate their files.
     */
    public abstract class BaseConfigSource implements ConfigSource {
        public String packageName;

        public BaseConfigSource(String packageName) {
            this.packageName = packageName;
        }
    }

    /**
     * isAvailable may have side effects (the preferences source imports its file there), and get
     * returns "" rather than null when a key has no value.
     */
    public interface ConfigSource {
        public boolean isAvailable();

        public String get(String key);
    }
}
