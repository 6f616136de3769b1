/*
 * Loads app settings once from a sectioned text file in the app's external files directory and
 * forwards each value it finds to az. getInstance creates the single shared ApiClient and runs
 * loadConfig on first use, so later callers see the fields filled by that one read. loadConfig has
 * PropertiesFileReader parse the file, then fetches each value by key and section, stores it in a
 * public field and hands non-empty values on. A status of 1 also switches the logger and the app
 * context holder into debug mode.
 */
package app.settings.config;

import android.content.Context;
import android.text.TextUtils;

import com.reyun.tracking.utils.az;

import app.core.ActivityHolder;
import app.core.RequestOptions;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.util.log.Logger;
import app.util.LogUtil;

import java.io.File;

public class ApiClient {

    /**
     * Stays -1 unless the file holds a non-empty status value; only the value 1 takes the debug
     * branch in loadConfig.
     */
    public int status = -1;

    /**
     * Set by getInstance; code that assigns this field directly skips loadConfig.
     */
    public static ApiClient instance;

    /**
     * Each string field below holds the raw value read for its key: null when the key or its
     * section is absent, empty when the key has no value text, and forwarded to az only when
     * non-empty.
     */
    public String trackingId;
    public String appKey;
    public String deviceId;
    public String pushToken;
    public String channelCode;
    public String serverUrl;
    public String uploadUrl;
    public String cacheDir;
    public String gameId;
    public String logLevel;


    public static ApiClient getInstance() {
        // loadConfig runs only here, on the first call, so the file is read once unless instance
        // is reset to null.
        if (null == instance) {
            instance = new ApiClient();
            instance.loadConfig();
        }
        return instance;
    }



    public int getStatus() {
        return status;
    }

    public final void loadConfig() {

        // A missing context and missing external storage both fall back to an empty directory
        // string, which is logged and then used as the parent of the config file path.
        Context context = ActivityHolder.getAppContextHolder().getContext();
        String externalFilesDir;
        if (context != null) {
            if (ActivityHolder.getAppContextHolder().getContext().getExternalFilesDir(null) != null) {
                externalFilesDir = ActivityHolder.getAppContextHolder().getContext().getExternalFilesDir(null).getAbsolutePath();
            } else {

                LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 107), StringDecoder2.decode(new byte[]{}, 206));
                externalFilesDir = "";
            }
        } else {
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 143), StringDecoder2.decode(new byte[]{}, 244));
            externalFilesDir = "";
        }
        if (TextUtils.isEmpty(externalFilesDir)) externalFilesDir = "";
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 140) + externalFilesDir);

        // With an empty parent, File resolves the name against the system default directory
        // instead of the app's storage.
        File configFile = new File(externalFilesDir, StringDecoder2.decode(new byte[]{}, 166));
        // When the file is missing, no field is set, status stays -1 and only a log line is
        // written.
        if (configFile.exists()) {
            try {
                // A read error is printed and swallowed; loadFile has already replaced the section
                // map, so the lookups below see only the lines parsed before the error, or
                // nothing.
                PropertiesFileReader.loadFile(configFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 114), StringDecoder2.decode(new byte[]{}, 37) + configFile.getPath());
            Boolean.parseBoolean(PropertiesFileReader.getValue(StringDecoder.decode(new byte[]{}, 121), StringDecoder2.decode(new byte[]{}, 81)));
            // Each getValue call passes the key first and the section name second.
            String statusStr = PropertiesFileReader.getValue(StringDecoder2.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 167));
            if (!TextUtils.isEmpty(statusStr)) {
                // Integer.valueOf throws NumberFormatException for a non-numeric value, and
                // nothing here catches it, so loadConfig would stop before reading the remaining
                // fields.
                status = Integer.valueOf(statusStr);
                az.TMQXwH(status);
            }
            if (status == 1) {
                // Builds options with caching and redirect following off and debug mode on, then
                // copies that debug flag to logcat output and to the app context holder.
                RequestOptions.Builder builder = new RequestOptions.Builder();

                builder.disableCache();
                builder.setDebugMode(true);
                builder.disableFollowRedirects();
                RequestOptions options = builder.build();
                if (options != null) {
                    Logger.getInstance().setLogcatEnabled(options.getDebugMode());
                }
                ActivityHolder.getAppContextHolder().setDebugEnabled(options.getDebugMode());
            }

            // Each setting from here on follows one pattern in a fixed order: read it, store it in
            // its field even when empty, and pass it to its own az method only when non-empty.
            trackingId = PropertiesFileReader.getValue(StringDecoder2.decode(new byte[]{}, 23), StringDecoder2.decode(new byte[]{}, 21));
            if (!TextUtils.isEmpty(trackingId)) {
                az.bhDEZSIZBQfiTctEJMzW(trackingId);
            }
            appKey = PropertiesFileReader.getValue(StringDecoder.decode(new byte[]{}, 204), StringDecoder2.decode(new byte[]{}, 189));
            if (!TextUtils.isEmpty(appKey)) {
                az.nbdJPKjXHxGVfrRsG(appKey);
            }
            deviceId = PropertiesFileReader.getValue(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 130));
            if (!TextUtils.isEmpty(deviceId)) {
                az.iiIii1i(deviceId);
            }
            pushToken = PropertiesFileReader.getValue(StringDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 35));
            if (!TextUtils.isEmpty(pushToken)) {
                az.i11i1i(pushToken);
            }
            channelCode = PropertiesFileReader.getValue(StringDecoder.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 181));
            if (!TextUtils.isEmpty(channelCode)) {

                az.i1IiIII1(channelCode);

            }
            serverUrl = PropertiesFileReader.getValue(StringDecoder.decode(new byte[]{}, 24), StringDecoder2.decode(new byte[]{}, 185));
            if (!TextUtils.isEmpty(serverUrl)) {
                az.iiIiI1I1(serverUrl);

            }
            uploadUrl = PropertiesFileReader.getValue(StringDecoder.decode(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 122));
            if (!TextUtils.isEmpty(uploadUrl)) {
                az.iIIi1Iii(uploadUrl);

            }
            cacheDir = PropertiesFileReader.getValue(StringDecoder2.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 210));
            if (!TextUtils.isEmpty(cacheDir)) {
                az.ii11IIii(cacheDir);

            }
            gameId = PropertiesFileReader.getValue(StringDecoder2.decode(new byte[]{}, 8), StringDecoder2.decode(new byte[]{}, 130));
            if (!TextUtils.isEmpty(gameId)) {
                az.i1IIiI11(gameId);

            }
            logLevel = PropertiesFileReader.getValue(StringDecoder2.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 122));
            if (!TextUtils.isEmpty(logLevel)) {
                az.iiiII11I(logLevel);
            }
        } else {
            // Missing-file branch: nothing but a log line.
            LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 212), StringDecoder2.decode(new byte[]{}, 125));

        }
    }


}
