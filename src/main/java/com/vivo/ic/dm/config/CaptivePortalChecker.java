/*
 * Checks whether the current connection sits behind a captive portal: it fetches a probe URL over
 * HTTP, follows redirects and matches the body against patterns, then caches the verdict per
 * network identity (the Wi-Fi SSID, else the SIM operator digits). The two singletons differ in
 * the mode passed to the connection factory and in whether doCheck tests the network type first.
 * startCheck sets the shared volatile state to checking and runs doCheck, on a worker thread when
 * called from the main looper and inline otherwise. Under the lock it then stores the verdict and
 * the network identity and notifies waiters, while isCaptivePortal reuses a cached negative result
 * for the same network and otherwise starts a check and waits briefly for it.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

public class CaptivePortalChecker {
    public static final String TAG = StringDecoder2.decode(new byte[]{}, 16);
    private static final String TAG_NETWORK = StringDecoder2.decode(new byte[]{}, 32);
    private static final String PROBE_URL_KEY = StringDecoder.decode(new byte[]{}, 109);
    /**
     * Regular expressions tried in order, case-insensitively, against a 200 or 204 body; the first
     * match marks a portal.
     */
    private static final String[] PORTAL_PATTERNS = {};
    /**
     * Upper bound on Location hops followed within one probe; once it is reached, handleRedirect
     * stops following and the response counts as no portal.
     */
    public static final int MAX_REDIRECTS = 7;
    private static final int MAX_FAILURES = 6;
    private static CaptivePortalChecker sInstance;
    private static CaptivePortalChecker sSecondaryInstance;
    /**
     * STATE_IDLE and STATE_NONE share 0, the value before any check; CHECKING marks a run in
     * flight, and OFFLINE and ONLINE are the final verdicts, ONLINE meaning the probe returned
     * true.
     */
    public static final int STATE_IDLE = 0;
    private static final int STATE_NONE = 0;
    private static final int STATE_CHECKING = 1;
    private static final int STATE_OFFLINE = 2;
    private static final int STATE_ONLINE = 3;
    /**
     * Probe URL: null means not yet resolved, and an empty string means none is configured, so
     * every later doCheck returns false.
     */
    public String portalUrl = null;
    /**
     * Volatile because checkOnce, startCheck and isCaptivePortal read it without the lock while
     * the worker thread writes it.
     */
    private volatile int state = STATE_IDLE;
    private int mode;
    /**
     * Monitor for the handoff: the worker sets state and networkId under it and calls notifyAll,
     * and isCaptivePortal waits on it.
     */
    private final Object lock = new Object();
    /**
     * Identity of the network the cached state belongs to; isCaptivePortal compares it to decide
     * whether a new check is needed.
     */
    private String networkId = null;
    private static final int TIMEOUT_MS = 6000;
    /**
     * Limit on reTries at which a timeout ends the probe; redirects share that counter, so earlier
     * redirects leave fewer timeout retries.
     */
    private static final int MAX_ATTEMPTS = 3;

    /**
     * Reads a system property; unless it equals the expected value, the probe URL is fixed here,
     * otherwise it stays null and doCheck builds it from ConfigManager on first use.
     */
    private CaptivePortalChecker(int mode){
        this.mode = mode;
        if (!getSystemProperty(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 101))
                .equals(StringDecoder2.decode(new byte[]{}, 62))){
            portalUrl = StringDecoder.decode(new byte[]{}, 220);
        }
    }

    /**
     * Starts a check only if none has ever run; state is never set back to 0 afterwards, so later
     * calls do nothing.
     */
    public void checkOnce(Context context){
        if(STATE_IDLE == state){
            startCheck(context);
        }
    }

    public boolean isCaptivePortal(Context context){
        String networkId = getNetworkIdentity(context);
        // A new check runs when no identity is cached, the network changed, or the last verdict
        // was not OFFLINE, so only a negative result on the same network is reused.
        if(this.networkId == null
                || !this.networkId.equals(networkId)
                || state != STATE_OFFLINE){
            startCheck(context);
            // If startCheck ran inline, the state is already final and no wait happens; if it
            // posted to a worker, or a check was already running, this waits up to 5000 ms, and a
            // timeout leaves CHECKING so false is returned.
            synchronized (lock){
                if(state != STATE_OFFLINE && state != STATE_ONLINE){
                    try {
                        lock.wait(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return state == STATE_ONLINE;
    }

    public void startCheck(final Context context){
        // A call while a check is in flight only logs the mode and returns; callers then rely on
        // the running check's notifyAll.
        if (state == STATE_CHECKING){
            VLog.i(StringDecoder2.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 135) + mode);
            return;
        }
        state = STATE_CHECKING;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                boolean success = runCheck(CaptivePortalChecker.this, context, getMode(CaptivePortalChecker.this));
                // State and networkId are written together under the lock, so a woken waiter sees
                // both from the same run; the identity is read after the probe, so it reflects the
                // network at the end of the check.
                synchronized (getLock(CaptivePortalChecker.this)) {
                    setState(CaptivePortalChecker.this, success ? STATE_ONLINE : STATE_OFFLINE);
                    setNetworkId(CaptivePortalChecker.this, resolveNetworkId(CaptivePortalChecker.this, context));
                    VLog.i(StringDecoder.decode(new byte[]{}, 51), StringDecoder2.decode(new byte[]{}, 22) + getNetworkId(CaptivePortalChecker.this) + StringDecoder2.decode(new byte[]{}, 4) + getState(CaptivePortalChecker.this));
                    getLock(CaptivePortalChecker.this).notifyAll();
                }
            }
        };
        // Android rejects network I/O on the main thread, so there the check is posted to
        // ThreadManager; on any other thread it finishes before startCheck returns.
        if(Looper.myLooper() == Looper.getMainLooper()){
            ThreadManager.getInstance().post(runnable, StringDecoder2.decode(new byte[]{}, 181));
        }else {
            runnable.run();
        }
    }

    /**
     * Static accessors on an instance, used by the anonymous Runnable in startCheck to reach the
     * private fields and methods.
     */
    public static int getState(CaptivePortalChecker captivePortalChecker) {
        return captivePortalChecker.state;
    }

    public static boolean runCheck(CaptivePortalChecker captivePortalChecker, Context context, int mode) {
        return captivePortalChecker.doCheck(context, mode);
    }

    public static int getMode(CaptivePortalChecker captivePortalChecker) {
        return captivePortalChecker.mode;
    }

    public static int setState(CaptivePortalChecker captivePortalChecker, int state) {
        captivePortalChecker.state = state;
        return state;
    }

    public static Object getLock(CaptivePortalChecker captivePortalChecker) {
        return captivePortalChecker.lock;
    }

    public static String setNetworkId(CaptivePortalChecker captivePortalChecker, String networkId) {
        captivePortalChecker.networkId = networkId;
        return networkId;
    }

    public static String getNetworkId(CaptivePortalChecker captivePortalChecker) {
        return captivePortalChecker.networkId;
    }

    public static String resolveNetworkId(CaptivePortalChecker captivePortalChecker, Context context) {
        return captivePortalChecker.getNetworkIdentity(context);
    }


    /**
     * Lazily creates the mode 1 instance with double-checked locking on the class.
     */
    public static CaptivePortalChecker getInstance(){
        if(sInstance == null){
            synchronized (CaptivePortalChecker.class){
                if(sInstance == null){
                    sInstance = new CaptivePortalChecker(1);
                }
            }
        }
        return sInstance;
    }

    /**
     * Same pattern for the mode 2 instance, whose check skips the network type test in doCheck.
     */
    public static CaptivePortalChecker getSecondaryInstance(){
        if(sSecondaryInstance == null){
            synchronized (CaptivePortalChecker.class){
                if(sSecondaryInstance == null){
                    sSecondaryInstance = new CaptivePortalChecker(2);
                }
            }
        }
        return sSecondaryInstance;
    }

    /**
     * Prefers the SSID; when it is null or empty, falls back to the operator digits, so moving
     * from Wi-Fi to mobile changes the identity and forces a new check.
     */
    private String getNetworkIdentity(Context context){
        String ssid = getWifiSsid(context);
        if(TextUtils.isEmpty(ssid)){
            ssid = getOperatorCode(context);
        }
        return ssid;
    }

    /**
     * Loads a class by name and invokes a static one-String method on it through reflection; any
     * Throwable, or a null or empty result, yields defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue){
        String value;
        try {
            Class claz = Class.forName(StringDecoder.decode(new byte[]{}, 99));
            Method method = claz.getMethod(StringDecoder.decode(new byte[]{}, 233), new Class[]{String.class});
            value = (String) method.invoke(null, new Object[]{key});
        } catch (Throwable e) {
            value = defaultValue;
            e.printStackTrace();
        }
        return (value == null || value.length() == 0) ? defaultValue : value;
    }

    private boolean doCheck(Context context, int mode){
        // Resolved once: a configured value is wrapped with a fixed prefix and suffix, while a
        // missing one stores an empty string, which is non-null, so ConfigManager is not queried
        // again.
        if(portalUrl == null){
            String url = ConfigManager.getInstance().getValue(StringDecoder.decode(new byte[]{}, 23), null);
            if(url == null){
                portalUrl = "";
            }else {
                portalUrl = StringDecoder.decode(new byte[]{}, 75) + url + StringDecoder2.decode(new byte[]{}, 169);
            }
        }
        if(TextUtils.isEmpty(portalUrl)){
            return false;
        }

        // Mode 2 probes whatever the active network type is.
        if(mode == 2){
            return probePortal(mode);
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 203));
        NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
        // Mode 1 never probes over cellular and probes only when Wi-Fi is active and connected; no
        // active network gives false.
        if (mNetworkInfo != null &&
                mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
            return false;
        }
        if (mNetworkInfo != null && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return probePortal(mode);
        }
        return false;
    }

    private boolean probePortal(int mode){
        boolean success = false;

        // Created fresh for each probe, so the redirect count starts at zero and both URLs begin
        // as portalUrl.
        RedirectState redirectState = new RedirectState();
        redirectState.originalUrl = redirectState.currentUrl = portalUrl;
        int reTries = 0;
        boolean done = false;
        HttpURLConnection conn = null;
        // Each pass sends one request, and a redirect fetches the URL handleRedirect stored.
        // reTries counts redirects and timeouts together; timeouts end the probe once it reaches
        // 3, and the loop ends at 10. Example: after two redirects, a first timeout makes reTries
        // 3 and ends the probe with false.
        while (!done && reTries < 10){
            try {
                conn = openConnection(redirectState.currentUrl, mode);
                // A null connection from the factory ends the probe; the finally block still runs
                // but has nothing to disconnect.
                if (conn == null){
                    return false;
                }

                success = readResponse(redirectState, conn);
                done = true;
            } catch (RedirectException e){
                VLog.i(StringDecoder2.decode(new byte[]{}, 125), StringDecoder2.decode(new byte[]{}, 228) + reTries);
                reTries++;
            } catch (SocketTimeoutException e2){
                VLog.i(StringDecoder2.decode(new byte[]{}, 197), StringDecoder2.decode(new byte[]{}, 33) + reTries);
                if(++reTries >= MAX_ATTEMPTS){
                    success = false;
                    done = true;
                }
            } catch (Exception e3){
                // Any other failure, including a malformed URL thrown by openConnection, leaves
                // success false and ends the loop.
                VLog.i(StringDecoder2.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 184) + e3);
                e3.printStackTrace();
                break;
            } finally {
                // Each pass disconnects its own connection, including one that produced a
                // redirect, before the next is opened.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        VLog.i(StringDecoder2.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 144) + success + StringDecoder2.decode(new byte[]{}, 35) + this.mode);

        return success;
    }

    /**
     * The factory receives the mode and may return null; both timeouts are 6000 ms and two fixed
     * request headers are set before getResponseCode sends the request.
     */
    private HttpURLConnection openConnection(String url, int mode) throws IOException{
        HttpURLConnection conn = null;
        URL url2 = new URL(url);
        conn = (HttpURLConnection) ConnectionFactory.getInstance().openConnection(url2, null, mode);
        if(conn == null){
            return null;
        }

        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 126));
        conn.setRequestProperty(StringDecoder2.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 54));
        conn.setDoOutput(true);
        conn.setDoInput(true);
        return conn;

    }

    private boolean readResponse(RedirectState redirectState, HttpURLConnection conn) throws RedirectException, SocketTimeoutException{
        InputStream is = null;
        InputStreamReader ir = null;
        BufferedReader br = null;
        boolean portal = false;
        try {
            // A timeout here or while reading the body is rethrown so probePortal can retry.
            int response = conn.getResponseCode();
            VLog.d(StringDecoder2.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 139) + response);
            switch (response){
                case 204:
                case 200:
                    is = conn.getInputStream();
                    ir = new InputStreamReader(is, StringDecoder.decode(new byte[]{}, 214));
                    br = new BufferedReader(ir);
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    // readLine drops line breaks, so the patterns see the body joined into one
                    // line without separators.
                    while ((line = br.readLine()) != null){
                        sb.append(line);
                    }
                    String content = sb.toString();
                    VLog.d(StringDecoder.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 166) + content);
                    if(!TextUtils.isEmpty(content)){
                        boolean find = false;
                        Pattern p = null;
                        Matcher m = null;
                        for (String pattern: PORTAL_PATTERNS){
                            // Each pattern is compiled on every call; the loop stops at the first
                            // match, whose text is logged.
                            p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                            m = p.matcher(content);
                            if(m.find()){
                                find = true;
                                break;
                            }
                        }
                        if(find){
                            VLog.d(StringDecoder2.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 180) + m.group());
                            return true;
                        }
                    }
                        break;
                        // handleRedirect normally throws RedirectException, which is not an
                        // IOException and so passes the catches below to probePortal; it returns
                        // only at the hop limit or with an unusable Location, and the response
                        // then counts as no portal.
                        case 301:
                        case 302:
                        case 303:
                        case 307:
                        handleRedirect(redirectState, conn, response);
                        break;
                    // Authentication challenges, other codes and 200 or 204 bodies with no match
                    // all return false.
                    case 401:
                    case 407:
                    default:
                        break;
                }
        }
        catch (SSLPeerUnverifiedException e) {
            // an unverifiable peer counts as a hit
            portal = true;
            VLog.i(StringDecoder.decode(new byte[]{}, 42), StringDecoder2.decode(new byte[]{}, 243) + e);
        } catch (SocketTimeoutException e) {
            throw e; // probePortal tries a timed out probe again
        } catch (IOException e) {
            portal = false;
            VLog.i(StringDecoder.decode(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 104) + e);
            e.printStackTrace();
        } finally {
            if(is != null){
                try {
                    is.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(br != null){
                try{
                    br.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
       return portal;
    }

    private void handleRedirect(RedirectState redirectState, HttpURLConnection conn, int responseCode) throws RedirectException {
        VLog.i(StringDecoder2.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 112) + responseCode);

        // After 7 hops this returns without throwing, so readResponse treats the response as no
        // portal.
        if(redirectState.redirectCount >= MAX_REDIRECTS){
            return;
        }
        String location = conn.getHeaderField(StringDecoder2.decode(new byte[]{}, 65));
        if(TextUtils.isEmpty(location)){
            return;
        }

        VLog.d(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 205) + location);
        URI previousUri, redirectUri = null;
        try {
            // The Location is resolved against the original probe URL, not the current one, so a
            // path-only Location keeps the original's scheme and host even after a hop to another
            // host.
            previousUri = new URI(redirectState.originalUrl);
            redirectUri = previousUri.resolve(new URI(location));
            location = redirectUri.toString();
        } catch (URISyntaxException e){
            VLog.d(StringDecoder2.decode(new byte[]{}, 237), StringDecoder2.decode(new byte[]{}, 94) + location + StringDecoder2.decode(new byte[]{}, 104) + redirectState.originalUrl);
            // An unparsable URI stops redirect handling, and the response counts as no portal.
            return;
        }

        // Count and URL are updated before throwing, so the next pass of probePortal fetches the
        // resolved location.
        ++redirectState.redirectCount;
        redirectState.currentUrl = location;
        throw new RedirectException(); //Redirection

    }

    /**
     * Returns the SSID only when the active network is Wi-Fi; a null context, a missing service,
     * another network type or any exception gives null.
     */
    private String getWifiSsid(Context context){
        if (context != null){
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager)context.
                        getSystemService(StringDecoder2.decode(new byte[]{}, 250));
                if (connectivityManager == null) {
                    return null;
                }

                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder2.decode(new byte[]{}, 5));
                    if (wifiManager == null) {
                        return null;
                    }

                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo == null) {
                        return null;
                    }
                    return wifiInfo.getSSID();
                } else {
                    return null;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * Used for control flow from handleRedirect to probePortal; it extends Throwable rather than
     * Exception, so a catch of Exception would not catch it, and its private constructor keeps its
     * creation inside this class.
     */
    public static class RedirectException extends Throwable{

        private RedirectException() {}
    }

    /**
     * Mutable redirect bookkeeping that readResponse and handleRedirect share across the passes of
     * one probePortal loop.
     */
    public static class RedirectState{
        public int redirectCount;
        public String currentUrl;
        public String originalUrl;

        private RedirectState() {}
    }

    /**
     * Returns "0" when there is no TelephonyManager or the SIM operator is null or shorter than 5
     * characters; otherwise the first run of digits within the first 6 characters. Example:
     * 12345678 gives 123456, x460y1 gives 460 (the x is skipped and the y ends the run), and six
     * non-digits give an empty string.
     */
    private String getOperatorCode(Context context){
        if(context == null){
            return null;
        }

        String operatorCode = null;
        try {
            int typeLength = 6;
            TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder2.decode(new byte[]{111, 77, 105, 110, 121, 97, 119, 61, 10}, 208));
            if(tm == null){
                return String.valueOf(0);
            }
            String operator = tm.getSimOperator();
            if(operator == null || operator.length() < 5){
                return String.valueOf(0);
            }
            StringBuilder mcc = new StringBuilder();

            try {
                int length = operator.length();
                if (length > typeLength){
                    length = typeLength;
                }

                // take the first run of digits, skipping any leading non-digits
                for(int i = 0; i < length; ++i) {
                    if (!Character.isDigit(operator.charAt(i))) {
                        if (mcc.length() > 0) {
                            break;
                        }
                    } else {
                        mcc.append(operator.charAt(i));
                    }
                }

                operatorCode = mcc.toString();
            } catch (Exception e) {
                e.printStackTrace();
                operatorCode = String.valueOf(0);
            }

            return operatorCode;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return operatorCode;
    }
}
