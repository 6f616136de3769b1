package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class AdCore {
    public static Context appContext;
    public static String baseUrl = StringDecoder2.decode(new byte[]{}, 9);
    public static String customBaseUrl = "";

    // Decoded once at class load; the results are not used.
    static {
        StringDecoder.decode(new byte[]{}, 118);
        StringDecoder2.decode(new byte[]{}, 4);
        StringDecoder2.decode(new byte[]{}, 137);
    }

    public static String buildUrl(Context context, String uri, String urlPath) {
        appContext = context;

        if (TextUtils.isEmpty(uri)) {
            Log.d(StringDecoder2.decode(new byte[]{}, 37), StringDecoder2.decode(new byte[]{}, 123));
            return "";
        }

        String remoteConfigHost = "";
        if (!TextUtils.isEmpty(customBaseUrl)) {
            baseUrl = customBaseUrl;
        } else {
            remoteConfigHost = loadRemoteConfig();
        }

        Log.d(StringDecoder.decode(new byte[]{}, 156), StringDecoder2.decode(new byte[]{}, 219) + remoteConfigHost);

        if (!TextUtils.isEmpty(urlPath) && !urlPath.startsWith(StringDecoder2.decode(new byte[]{}, 117))) {
            urlPath = StringDecoder2.decode(new byte[]{}, 42) + urlPath;
        }

        if (!uri.endsWith(StringDecoder.decode(new byte[]{}, 21))) {
            uri = uri + StringDecoder2.decode(new byte[]{}, 235);
        }

        String fullUrl;

        if (TextUtils.isEmpty(remoteConfigHost)) {
            fullUrl = StringDecoder.decode(new byte[]{}, 59) + uri + baseUrl + urlPath;
        } else if (remoteConfigHost.endsWith(StringDecoder2.decode(new byte[]{}, 157))) {
            fullUrl = StringDecoder.decode(new byte[]{}, 126) + uri + remoteConfigHost
                    + (TextUtils.isEmpty(urlPath) ? "" : urlPath.substring(1));
        } else {
            fullUrl = StringDecoder.decode(new byte[]{}, 134) + uri + remoteConfigHost + urlPath;
        }

        Log.d(StringDecoder.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 132) + fullUrl);
        return fullUrl;
    }

    public static boolean assetExists(String fileName) {
        AssetManager assetManager = appContext.getAssets();

        try {
            String[] files = assetManager.list("");

            for (int i = 0; i < files.length; i++) {
                if (files[i].equals(fileName.trim())) {
                    return true;
                }
            }
        } catch (IOException exception) {
            exception.printStackTrace();
            return false;
        } catch (Exception exception) {
            return false;
        }
        return false;
    }

    public static String buildUrlForMode(Context context, boolean useInternalMode, String uri, String urlPath) {
        if (useInternalMode) {
            baseUrl = StringDecoder.decode(new byte[]{}, 108);
        } else {
            baseUrl = StringDecoder2.decode(new byte[]{}, 61);
        }
        return buildUrl(context, uri, urlPath);
    }

    public static String getStoredKey() {
        String key = AppUtils2.getMetaData(appContext, StringDecoder2.decode(new byte[]{}, 112));
        if (TextUtils.isEmpty(key)) {
            byte[] encoded = {};
            xorBytes(encoded, 112);

            String obfuscatedKey = new String(encoded);

            key = AppUtils2.getMetaData(appContext, obfuscatedKey + StringDecoder.decode(new byte[]{}, 94));
        }
        return TextUtils.isEmpty(key) ? StringDecoder2.decode(new byte[]{}, 27) : key;
    }

    public static String loadRemoteConfig() {
        String rawConfigFile = app.hook.ui.PayDialog.digestHex(getStoredKey() + StringDecoder2.decode(new byte[]{}, 204));

        Log.d(StringDecoder2.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 143));
        Log.d(StringDecoder2.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 124) + rawConfigFile);

        if (!assetExists(rawConfigFile)) {
            Log.d(StringDecoder2.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 170));
            return "";
        }

        Log.d(StringDecoder.decode(new byte[]{}, 79), StringDecoder2.decode(new byte[]{}, 62));

        String rawContent = new String(PayloadDecoder.decode(readAssetText(rawConfigFile)));
        if (TextUtils.isEmpty(rawContent)) {
            Log.d(StringDecoder.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 84));
            return "";
        }

        try {
            JSONObject json = new JSONObject(rawContent);
            String encryptedValue = json.optString(StringDecoder2.decode(new byte[]{}, 82), "");
            String decryptionKey = app.hook.ui.PayDialog.digestHex(json.optString(StringDecoder.decode(new byte[]{}, 181), "") + StringDecoder2.decode(new byte[]{}, 167) + getStoredKey());
            return AesCipher.decrypt(encryptedValue, decryptionKey);
        } catch (Exception e) {
            Log.d(StringDecoder.decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 66));
            e.printStackTrace();
            return "";
        }
    }

    // Undoes a chained XOR in place: each byte is XORed with its predecessor, the first with the key.
    public static byte[] xorBytes(byte[] input, Integer key) {
        if (input.length == 0) return input;
        for (int i = input.length - 1; i > 0; i--) {
            input[i] = (byte) (input[i] ^ input[i - 1]);
        }
        input[0] = (byte) (input[0] ^ key);
        return input;
    }

    public static String readAssetText(String assetName) {
        String content = "";
        try {
            InputStream stream = appContext.getAssets().open(assetName);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            content = new String(buffer, StringDecoder.decode(new byte[]{}, 41));
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
}
