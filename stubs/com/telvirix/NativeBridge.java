// Stand-in for the native library behind com.telvirix.NativeBridge (not in the project): plain Java for the members
// that ActivityHolder calls. It keeps what it is given and answers from it; no native code, no server.
package com.telvirix;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class NativeBridge {
    private static final String TAG = "NativeBridge";
    private static final Map<String, String> values = new HashMap<>();
    private static TextCallback textCallback;
    private static CodeCallback codeCallback;
    private static EventCallback eventCallback;
    private static StatusCallback statusCallback;
    private static boolean sessionStarted;
    private static int pageState;
    private static int debugLevel;

    private NativeBridge() {
    }

    public interface TextCallback {
        void onText(String text);
    }

    public interface CodeCallback {
        void onCode(int code);
    }

    public interface EventCallback {
        void onEvent(String name, String value);
    }

    public interface StatusCallback {
        void onStatus(int status);
    }

    public static void setTextCallback(TextCallback callback) {
        textCallback = callback;
    }

    public static void setCodeCallback(CodeCallback callback) {
        codeCallback = callback;
    }

    public static void setEventCallback(EventCallback callback) {
        eventCallback = callback;
    }

    public static void setStatusCallback(StatusCallback callback) {
        statusCallback = callback;
    }

    public static void initSdk() {
        log("initSdk");
    }

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }

    public static void startSession() {
        sessionStarted = true;
        if (statusCallback != null) {
            statusCallback.onStatus(1);
        }
    }

    public static void resetSession() {
        sessionStarted = false;
        values.clear();
    }

    public static boolean isSessionStarted() {
        return sessionStarted;
    }

    public static void setPageState(int state) {
        pageState = state;
    }

    public static int getPageState() {
        return pageState;
    }

    public static void pause() {
        pageState = 0;
    }

    public static void stopTracking() {
        log("stopTracking");
    }

    public static void stopWork() {
        sessionStarted = false;
    }

    public static void release() {
        sessionStarted = false;
        textCallback = null;
        codeCallback = null;
        eventCallback = null;
        statusCallback = null;
    }

    public static void flush() {
        log("flush");
    }

    public static void clearCache() {
        values.clear();
    }

    public static void sendReport(HashMap<String, String> report) {
        log("report " + report);
    }

    public static void setUserId(String userId) {
        values.put("userId", userId);
    }

    public static void setAppToken(String token) {
        values.put("appToken", token);
    }

    public static void setDeviceId(String deviceId) {
        values.put("deviceId", deviceId);
    }

    public static void setExtra(String extra) {
        values.put("extra", extra);
    }

    public static void setLevel(int level) {
        values.put("level", String.valueOf(level));
    }

    public static String getValue(String key) {
        return values.get(key);
    }

    public static String getSourceUrl() {
        return null; // the native side's own config is not here
    }

    public static String getConfigText() {
        return null; // the native side's own config is not here
    }

    public static String getFallbackUrl() {
        return null; // the native side's own config is not here
    }

    public static String encodeText(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeText(String text) {
        return text == null ? null : new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static void handlePrimaryAction(String value) {
        if (textCallback != null) {
            textCallback.onText(value);
        }
    }

    public static void handleSecondaryAction(String value) {
        if (codeCallback != null) {
            codeCallback.onCode(value == null || value.isEmpty() ? 0 : 1);
        }
    }

    public static void trackEvent(int type, String name, int value1, int value2, int value3, String first, String second, String third) {
        log("event " + type + " " + name + " " + value1 + "," + value2 + "," + value3 + " " + first + "," + second + "," + third);
        if (eventCallback != null) {
            eventCallback.onEvent(name, first);
        }
    }

    public static void trackPurchase(String first, String second, String third, String fourth, String fifth, int amount) {
        log("purchase " + first + "," + second + "," + third + "," + fourth + "," + fifth + " " + amount);
    }

    public static void recordFullEvent(int type, String first, String second, String third, String fourth, int value1, int value2,
            int value3, int value4, String fifth, String sixth, String seventh, String eighth) {
        log("full event " + type + " " + first + "," + second + "," + third + "," + fourth + " " + value1 + "," + value2 + ","
                + value3 + "," + value4 + " " + fifth + "," + sixth + "," + seventh + "," + eighth);
    }

    private static void log(String message) {
        if (debugLevel > 0) {
            Log.d(TAG, message);
        }
    }
}
