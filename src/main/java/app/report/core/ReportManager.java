/*
 * Keeps the app's reporting state and reporting helpers, backed by MmkvStore for anything that
 * must outlive the process. One shared ReportManager holds two in-memory parameter maps, which are
 * written to storage as JSON by the save methods and merged back by the load methods. Events are
 * renamed and have their values converted in reportEvent, then passed to TrackingManager.
 * fetchRemoteConfig fills cloudKey and cloudValue from an asynchronous HTTP response. Byte helpers
 * read asset files, gzip and gunzip data, and feed AesCipher in loadConfigValue.
 */
package app.report.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.reyun.tracking.utils.az;
import com.umeng.commonsdk.UMConfigure;

import app.config.store.TrackingManager;
import app.core.ActivityHolder;
import app.core.StatsReporter;
import app.util.AesCipher;
import app.util.AdSource;
import app.util.ClockSync;
import app.hook.ui.PayDialog;
import app.util.LogUtil;
import app.util.MmkvStore;
import app.http.HttpApi;
import app.http.HttpClientManager;
import app.http.HttpResponse;
import app.strings.StringTable;
import app.tracking.clock.TimeHolder;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class ReportManager {

    /**
     * Created lazily by getInstance on its first call; every later call returns this same object,
     * so the maps below act as process-wide state.
     */
    public static ReportManager instance;

    /**
     * Both cloud fields stay empty until a fetchRemoteConfig response has been parsed
     * successfully.
     */
    public String cloudKey = "";
    public String cloudValue = "";

    //key value缓存
    public HashMap<String, Object> sessionParams = new HashMap<>();
    /**
     * Filled by setExtraParams or loadExtraParams and persisted only through saveExtraParams.
     */
    public HashMap<String, Object> extraParams = new HashMap<>();

    public static ReportManager getInstance() {

        if (instance == null) {
            instance = new ReportManager();

        }
        return instance;
    }
    public String getCloudKey() {

        // MmkvStore returns the "" default when the key is absent, so a missing entry and an empty
        // stored value both lead to the StringTable fallback.
        String key = MmkvStore.getString(StringDecoder.decode(new byte[]{},242 ), "");
        if (TextUtils.isEmpty(key)) {
            key = StringTable.decodedText;
        }
        return key;

    }

    public int getSyncInterval() {

        // Returns 60 when nothing has been stored under this key.
        int interval = MmkvStore.getInt(StringDecoder.decode(new byte[]{},230 ), 60);
        return interval;
    }
    public void markSessionStart() {
        // Uses the device wall clock, not the ClockSync time that buildReportParams reads.
        TimeHolder.getInstance().startTime = System.currentTimeMillis();
    }
    public boolean isReportEnabled() {

        // Reporting counts as off until a true value is stored.
        return MmkvStore.getBoolean(StringDecoder2.decode(new byte[]{},160 ),false);
    }
    public String getChannelId() {
        String channelid = MmkvStore.getString(StringDecoder.decode(new byte[]{},221 ), "");
        if (TextUtils.isEmpty(channelid)) {
            // The channel is looked up through az only when none is stored, and the result is
            // returned without being saved.
            channelid = az.kPpbOdjC(StringDecoder.decode(new byte[]{},84 ), StringDecoder2.decode(new byte[]{},66 ));
        }
        return channelid;
    }

    /**
     * The extraInfo argument is not read. A sessionDuration of 0 means the caller has no duration,
     * so it is computed here.
     */
    public HashMap<String, Object> buildReportParams(String extraInfo, int sessionDuration) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        //解决 时间可能小于0的问题
        int sTime = (int) (ClockSync.getInstance().now().getTime() - TrackingManager.getInstance().lastStartTime);
        // A synced clock behind the last start time would give a negative elapsed value, which is
        // reported as 0 instead.
        if (sTime < 0){
            sTime = 0;
        }
        map.put(StringDecoder2.decode(new byte[]{},65 ), sTime);
        if (sessionDuration == 0) {
            long now = ClockSync.getInstance().now().getTime();
            long startTime = StatsReporter.getStartTime();
            // The cast applies to the millisecond difference, and the integer division then drops
            // the fraction. For example, 30500 ms gives 30 s, which falls in the else branch and
            // is stored under both keys.
            sessionDuration = (int) (now - startTime) / 1000;
        }
        // Durations are capped at 40 seconds. For example, 95 s stores 40 under two keys and adds
        // a third string entry. A value of 40 or less goes under two different keys.
        if (sessionDuration > 40) {
            map.put(StringDecoder.decode(new byte[]{},139 ), 40);
            map.put(StringDecoder.decode(new byte[]{},65 ), 40);
            map.put(StringDecoder2.decode(new byte[]{},201 ), StringDecoder.decode(new byte[]{},146 ));
        } else {
            map.put(StringDecoder.decode(new byte[]{},27 ), sessionDuration);
            map.put(StringDecoder.decode(new byte[]{},15 ), sessionDuration);
        }
        return map;
    }
    public String getSessionId() {
        return MmkvStore.getString(StringDecoder2.decode(new byte[]{},24 ), "");
    }
    //保存 extraParams
    public void saveExtraParams() {
        // An empty map is not written, so clearing extraParams leaves the previously stored JSON
        // in place.
        if (extraParams != null && extraParams.size() > 0) {
            JSONObject _json = new JSONObject(extraParams);
            MmkvStore.putString(StringDecoder2.decode(new byte[]{},253 ), _json.toString());
        }
    }
    public void setExtraParams(Map<String, Object> extraParams) {
        try {
            // A null or empty argument is ignored, and the current map and its stored copy stay
            // unchanged.
            if (extraParams != null && extraParams.size() > 0) {
                LogUtil.debugInfo(StringDecoder.decode(new byte[]{},147 ), StringDecoder2.decode(new byte[]{},116 ) + extraParams);
                if (this.extraParams != null) {
                    // The contents are replaced rather than merged, then persisted at once, so
                    // memory and storage agree after a successful call.
                    this.extraParams.clear();
                    this.extraParams.putAll(extraParams);
                    saveExtraParams();
                }
            }
        } catch (Throwable e) {
            // Any failure is logged and swallowed, and the caller gets no signal.
            e.printStackTrace();
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{},176 ), StringDecoder.decode(new byte[]{},173 ) + e);
        }

    }

    public boolean isNetworkAvailable(Context context) {
        try {

            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(StringDecoder.decode(new byte[]{},20 ));
            // With no ConnectivityManager the device is reported as offline.
            if (manager == null) {
                return false;
            }
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();

            // Returns true only when an active network exists and reports itself available.
            return !(networkinfo == null || !networkinfo.isAvailable());

        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{},195 ), StringDecoder2.decode(new byte[]{},144 ) + e);
        }

        // Reached only after an exception, so a failed check is treated as connected.
        return true;
    }

    /**
     * Both arguments must be non-null: eventType is dereferenced by equals and values by keySet.
     */
    public void reportEvent(String eventType,HashMap<String, String> values) {
        String eventName = "";

        // Known event types are mapped to a display name. An unmatched type leaves eventName empty
        // and is tracked under its raw name at the end.
        if (eventType.equals(StringDecoder2.decode(new byte[]{},42 ))) {
            eventName = StringDecoder.decode(new byte[]{},55 );
        } else if (eventType.equals(StringDecoder2.decode(new byte[]{},109 ))) {
            eventName = StringDecoder.decode(new byte[]{},5 );
        } else if (eventType.equals(StringDecoder.decode(new byte[]{},55 ))) {
            eventName = StringDecoder.decode(new byte[]{},36 );
        } else if (eventType.equals(StringDecoder.decode(new byte[]{},125 ))) {
            eventName = StringDecoder.decode(new byte[]{},11 );
        } else if (eventType.equals(StringDecoder.decode(new byte[]{},251 ))) {
            eventName = StringDecoder2.decode(new byte[]{},13 );
        } else if (eventType.equals(StringDecoder.decode(new byte[]{},184 ))) {
            eventName = StringDecoder.decode(new byte[]{},101 );
        }
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();

        for (String key : values.keySet()) {
            // This one key is never copied into the tracked parameters.
            if (StringDecoder2.decode(new byte[]{},151 ).equals(key)) {
                continue;
            }

            String value = values.get(key);

            // Values whose key contains the marker substring are sent as numbers when they parse.
            // For example, "12" becomes Integer 12, while "12a" throws and is kept as the string.
            if (key.contains(StringDecoder2.decode(new byte[]{},125 )) && !TextUtils.isEmpty(value)) {
                try {
                    int intValue = Integer.valueOf(value);
                    paramsMap.put(key, intValue);
                } catch (Exception e) {
                    paramsMap.put(key, value);
                }
            } else {
                paramsMap.put(key, value);
            }
        }

        if (eventName.length() > 0) {
            // These three types are tracked twice: once here with a name built from a value in the
            // map, and again below with the full name.
            if (eventType.equals(StringDecoder2.decode(new byte[]{},248 ))
                    || eventType.equals(StringDecoder.decode(new byte[]{},230 ))
                    || eventType.equals(StringDecoder.decode(new byte[]{},7 ))) {
                // A missing map entry is concatenated as the text "null".
                TrackingManager.getInstance().track(StringDecoder2.decode(new byte[]{},150 )+ values.get(StringDecoder2.decode(new byte[]{},101 )) + StringDecoder.decode(new byte[]{},63 ) + eventName, paramsMap);
            }
            String status = values.get(StringDecoder2.decode(new byte[]{},90 ));
            // A matching event name overrides whatever status the caller passed in values.
            if (eventName.contains(StringDecoder.decode(new byte[]{},130 ))) {
                status = StringDecoder2.decode(new byte[]{},152 );
            }
            String eventFullName = StringDecoder2.decode(new byte[]{},35 ) + values.get(StringDecoder2.decode(new byte[]{},251 )) + StringDecoder2.decode(new byte[]{},50 ) + status + StringDecoder.decode(new byte[]{},123 ) + eventName;

            TrackingManager.getInstance().track(eventFullName, paramsMap);
        } else {
            TrackingManager.getInstance().track(eventType, paramsMap);
        }
    }

    /**
     * The decoded string on the next line is produced and then discarded.
     */
    public void fetchRemoteConfig() {
        StringDecoder.decode(new byte[]{},104 );
        // The request runs asynchronously, so cloudKey and cloudValue are still unset when this
        // method returns.
        HttpClientManager.getInstance().getAsync(StringDecoder2.decode(new byte[]{},248 ), null, new HttpApi.ResultCallback() {
            @Override
            public void onResult(HttpResponse data) {

                if (!TextUtils.isEmpty(data.getBody())) {
                    try {
                        JSONObject json = new JSONObject(data.getBody());
                        // getJSONObject throws when the nested object is absent. That happens
                        // before either field is assigned, so both keep their earlier values.
                        JSONObject cloudMap = json.getJSONObject(StringDecoder.decode(new byte[]{},93 ));
                        // optString yields "" for a missing key, so a partial response can clear a
                        // previously fetched value.
                        cloudKey = cloudMap.optString(StringDecoder.decode(new byte[]{},3 ));
                        cloudValue = json.optString(StringDecoder2.decode(new byte[]{},32 ));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.debugMessage(StringDecoder.decode(new byte[]{},87 ), StringDecoder2.decode(new byte[]{},49 ) + e.getMessage());
                    }
                } else {
                    LogUtil.debugInfo(StringDecoder.decode(new byte[]{},46 ), StringDecoder2.decode(new byte[]{},17 ));
                }
            }
        }, StringDecoder2.decode(new byte[]{},176 ));
    }
    // Reads the gzipped asset named after the device key digest and decrypts it with the given data
    public String loadConfigValue(String firstRunData) {
        // The asset name depends only on the value from az, so every call reads the same file.
        String filename = PayDialog.digestHex(az.RxAUfVfzgvpYYc());

        String encryKey = "";
        try {
            byte[] byteData = readAssetBytes(filename, ActivityHolder.getAppContextHolder().getContext());
            if (null != byteData) {
                byte[] bytes = gunzip(byteData);
                // Decodes with the platform default charset, which is UTF-8 on Android.
                String originData = new String(bytes);
                encryKey = AesCipher.decrypt(originData, firstRunData);
            }
        } catch (Throwable e) {
            e.printStackTrace();

            LogUtil.debugInfo(StringDecoder.decode(new byte[]{},76 ), StringDecoder2.decode(new byte[]{},10 ) + e);
        }
        // Returns "" when the asset is missing or when reading, unzipping or decrypting fails.
        return encryKey;
    }

    public void saveInt(String key, int value) {
        MmkvStore.putInt(key, value);
    }
    public byte[] readAssetBytes(String filePath, Context context) {
        byte[] bytes = null;
        // Returns null without opening anything when the asset is not present.
        if (AdSource.assetExists(filePath, context)) {
            InputStream is = null;
            try {
                is = context.getAssets().open(filePath);
                // The buffer is sized from available() and filled by a single read call.
                int size = is.available();
                bytes = new byte[size];
                is.read(bytes);
                is.close();
            } catch (IOException e) {
                // On an IOException the method returns whatever bytes holds at that point, which
                // may be null.
                e.printStackTrace();
            }

        }
        return bytes;
    }

    /**
     * Returns the decompressed bytes, or null if the input is not valid gzip data.
     */
    public static byte[] gunzip(byte[] bytes) {
        ByteArrayInputStream in = null;
        GZIPInputStream ungzip = null;
        ByteArrayOutputStream out = null;
        byte[] data = null;

        try {
            in = new ByteArrayInputStream(bytes);
            ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int n = 0;
            out = new ByteArrayOutputStream();
            // Copies through a 1024-byte buffer until the stream reports end of data with -1.
            while ((n = ungzip.read(buffer, 0, 1024)) != -1) {

                out.write(buffer, 0, n);
            }

            data = out.toByteArray();
            out.flush();
        } catch (Throwable ex) {
            // If logging the failure itself throws, the streams are closed and that logging error
            // is rethrown instead of returning.
            try {
                ex.printStackTrace();

                LogUtil.debugMessage(StringDecoder2.decode(new byte[]{},35 ), StringDecoder2.decode(new byte[]{},172 ) + ex);
            } catch (Throwable logError) {
                try {
                    if (null != out) {
                        out.close();
                    }
                    if (null != ungzip) {
                        ungzip.close();
                    }
                    if (null != in) {
                        in.close();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtil.debugMessage(StringDecoder2.decode(new byte[]{},172 ), StringDecoder.decode(new byte[]{},136 ) + e);
                }
                throw logError;
            }
            try {
                if (null != out) {
                    out.close();
                }
                if (null != ungzip) {
                    ungzip.close();
                }
                if (null != in) {
                    in.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{},95 ), StringDecoder.decode(new byte[]{},34 ) + e);
            }
            // On this failure path data is normally still null, because the failure happens before
            // toByteArray runs.
            return data;
        }
        try {
            // On the success path all three streams were created, so they are closed without null
            // checks.
            out.close();
            ungzip.close();
            in.close();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{},61 ), StringDecoder2.decode(new byte[]{},230 ) + e);
        }

        return data;
    }
    public byte[] gzipCompress(String targetCompress) {
        // Encodes with the platform default charset, which is UTF-8 on Android.
        byte[] compressBytes = targetCompress.getBytes();
        ByteArrayOutputStream bos = new ByteArrayOutputStream(compressBytes.length);
        GZIPOutputStream gzos = null;
        byte bytes[] = null;
        try {
            gzos = new GZIPOutputStream(bos);
            gzos.write(compressBytes);
            // Closing the GZIP stream writes the gzip trailer, so the byte array must be taken
            // after this call. Even an empty string yields about 20 bytes of gzip data.
            gzos.close();
            bytes = bos.toByteArray();

            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when compression throws.
        return bytes;
    }

    /**
     * Synchronized on this object so that calls through the shared instance cannot interleave
     * between the read and the write. For example, a stored 4 with increment 3 stores and returns
     * 7, and an absent counter starts at 0.
     */
    public synchronized int incrementCounter(String counter, int increment) {
        int value = MmkvStore.getInt(counter, 0) + increment;
        MmkvStore.putInt(counter, value);
        return value;
    }
    //load extraParams
    public void loadExtraParams() {
        try {
            String extraParams = MmkvStore.getString(StringDecoder2.decode(new byte[]{},164 ), "");
            if (!TextUtils.isEmpty(extraParams)) {

                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{},166 ), StringDecoder.decode(new byte[]{},109 ) + extraParams);
                JSONObject _json = new JSONObject(extraParams);
                Iterator<String> _iterator = _json.keys();
                String key = null;
                while (_iterator.hasNext()) {
                    key = _iterator.next();
                    Object value = _json.get(key);
                    // Stored entries are merged into the map without clearing it first, so a
                    // stored key overwrites an in-memory key of the same name.
                    this.extraParams.put(key, value);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();

            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{},17 ), StringDecoder.decode(new byte[]{},82 ) + e);
        }
    }
    public int getFlushInterval() {
        // Returns 30 when nothing has been stored under this key.
        int flush_interval = MmkvStore.getInt(StringDecoder2.decode(new byte[]{},8 ), 30);

        return flush_interval;
    }
    public String getUmengDeviceId(Context context) {

        String umDeviceId = MmkvStore.getString(StringDecoder.decode(new byte[]{},117 ), "");

        try {
            if (TextUtils.isEmpty(umDeviceId)) {
                // Umeng is asked only when no ID is cached, and a non-empty answer is written to
                // storage.
                umDeviceId = UMConfigure.getUmengZID(context);
                if (!TextUtils.isEmpty(umDeviceId)) {
                    //获取到友盟umDeviceId的时候，保存友盟umDeviceId
                    MmkvStore.putString(StringDecoder2.decode(new byte[]{},39 ), umDeviceId);
                } else {
                    // A null answer from Umeng is turned into "", so callers get an empty string
                    // rather than null in that case.
                    umDeviceId = "";
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // After an exception, whatever value was held at that point is returned.
        return umDeviceId;
    }
    public void saveSessionParams() {
        // As with extraParams, an empty map leaves the previous stored copy untouched.
        if (sessionParams != null && sessionParams.size() > 0) {
            JSONObject _json = new JSONObject(sessionParams);
            MmkvStore.putString(StringDecoder.decode(new byte[]{},123 ), _json.toString());

        }
    }

    //load sessionParams
    public void loadSessionParams() {
        try {
            String sessionJson= MmkvStore.getString(StringDecoder.decode(new byte[]{},20 ), "");
            if (!TextUtils.isEmpty(sessionJson)) {
                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{},229 ), StringDecoder2.decode(new byte[]{},160 ) + sessionJson);
                JSONObject _json = new JSONObject(sessionJson);
                Iterator<String> _iterator = _json.keys();
                String key = null;
                while (_iterator.hasNext()) {
                    key = _iterator.next();
                    Object value = _json.get(key);
                    // Merges into the in-memory map, so earlier entries survive unless the stored
                    // JSON has the same key.
                    sessionParams.put(key, value);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();

            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{},55 ), StringDecoder.decode(new byte[]{},88 ) + e);
        }
    }
    public void setSessionJson(String sessionJson) {
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{},200 ), StringDecoder.decode(new byte[]{},197 ) + sessionJson);
        try {
            if (!TextUtils.isEmpty(sessionJson)) {
                // The JSON is parsed in full before any entry is merged, so malformed input merges
                // nothing and skips the save below.
                JSONObject _json = new JSONObject(sessionJson);
                Iterator<String> _iterator = _json.keys();
                String key = null;
                while (_iterator.hasNext()) {
                    key = _iterator.next();
                    Object value = _json.get(key);
                    sessionParams.put(key, value);
                    LogUtil.debugInfo(StringDecoder2.decode(new byte[]{},227 ), StringDecoder2.decode(new byte[]{},53 ) + key + StringDecoder.decode(new byte[]{},111 ) + value);
                }
            }

            // Persists the whole map, including entries added earlier, even when sessionJson was
            // empty.
            saveSessionParams();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{},38 ), StringDecoder.decode(new byte[]{},194 ) + e);
        }

    }
    public int getLaunchCount() {
        // Defaults to 1, so the first launch counts as one before any count is stored.
        return MmkvStore.getInt(StringDecoder.decode(new byte[]{},61 ), 1);

    }

}
