/*
 * Holds remotely delivered settings in a shared per-class instance and turns them into outgoing
 * URLs. obtain returns that instance and parses a string cached in MMKV once. fetchRemote posts a
 * request through StatsReporter, and storeResponse saves the reply and parses it, so parseConfig
 * is where the fields get filled. The three send methods start from a host, domain or base URL
 * that prefers a SplashConfig value, then pass the finished URL to IntentLauncher.
 */
package app.remote.config2;

import android.app.Activity;
import android.text.TextUtils;

import com.reyun.tracking.utils.az;

import app.config.SplashConfig;
import app.core.StatsReporter;
import app.intent.IntentLauncher;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.util.LogUtil;
import app.util.MmkvStore;
import app.util.instance.InstanceProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig extends InstanceProvider {

    /**
     * -1 means no version parsed yet; fetchRemote uses this to decide when to call the listener.
     */
    public int version = -1;
    public String sourceUrl = "";
    public String fallbackHost = StringDecoder.decode(new byte[]{}, 249);
    public String fallbackDomain = StringDecoder2.decode(new byte[]{}, 254);
    /**
     * -1 means unset and makes getMaxRetries consult SplashConfig; parseConfig may replace it with
     * 0 or a parsed count.
     */
    public int maxRetries = -1;
    public String token = "";
    /**
     * Set only by storeResponse with a non-empty reply; once true, requestConfig skips the cache
     * and fetchRemote sends nothing.
     */
    public boolean loaded = false;
    /**
     * Keeps the cached string from being parsed more than once per instance.
     */
    public boolean requested = false;
    public int interval = 1;

    public interface VersionListener {
        void onVersion(int version);
    }

    /**
     * Calls requestConfig on every call, which does work only the first time because of the two
     * flags.
     */
    public static RemoteConfig obtain() {
        RemoteConfig instance = (RemoteConfig) getInstance(RemoteConfig.class);
        instance.requestConfig();
        return instance;
    }

    /**
     * Null or empty input leaves every field unchanged. Each key is optional, so a missing key
     * keeps the field's current value. A JSON or number error is printed and stops the parse, so
     * fields set before the failing key keep their new values and later ones keep their old
     * values.
     */
    public final void parseConfig(String data) {
        String prefix = StringDecoder2.decode(new byte[]{}, 29);
        LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 237), prefix + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            if (json.has(StringDecoder.decode(new byte[]{}, 228))) {
                fallbackHost = json.getString(StringDecoder.decode(new byte[]{}, 167));
            }
            if (json.has(StringDecoder.decode(new byte[]{}, 229))) {
                fallbackDomain = json.getString(StringDecoder2.decode(new byte[]{}, 53));
            }
            if (json.has(StringDecoder2.decode(new byte[]{}, 158))) {
                // The version is read as a string and then parsed, so a non-numeric value throws
                // NumberFormatException, which is caught below.
                version = Integer.parseInt(json.getString(StringDecoder2.decode(new byte[]{}, 249)));
            }
            if (json.has(StringDecoder.decode(new byte[]{}, 41))) {
                sourceUrl = json.getString(StringDecoder2.decode(new byte[]{}, 252));
            }
            if (json.has(StringDecoder.decode(new byte[]{}, 103))) {
                interval = json.getInt(StringDecoder.decode(new byte[]{}, 50));
            }
            if (json.has(StringDecoder.decode(new byte[]{}, 20))) {
                // read only to validate the entry; the value is not kept
                json.getInt(StringDecoder.decode(new byte[]{}, 84));
            }
            // These two are reset before their keys are checked, so a reply without them clears
            // earlier values. maxRetries becomes 0, not -1, so getMaxRetries no longer falls back
            // to SplashConfig.
            maxRetries = 0;
            token = "";
            if (json.has(StringDecoder.decode(new byte[]{}, 168))) {
                maxRetries = json.getInt(StringDecoder.decode(new byte[]{}, 31));
            }
            if (json.has(StringDecoder.decode(new byte[]{}, 43))) {
                token = json.getString(StringDecoder.decode(new byte[]{}, 45));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public int getVersion() {
        return version;
    }

    public final void requestConfig() {
        if (!loaded && !requested) {
            requested = true;
            // The default is an empty string, which parseConfig ignores.
            String cached = MmkvStore.getString(StringDecoder.decode(new byte[]{}, 235), "");
            parseConfig(cached);
        }
    }

    /**
     * The URL is the base URL, fixed pieces, the index twice and two values from az. It is opened
     * with the given activity.
     */
    public void sendTrackingRequest(Activity activity, int index) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(getBaseUrl());
        urlBuilder.append(StringDecoder2.decode(new byte[]{}, 165));
        urlBuilder.append(index);
        urlBuilder.append(StringDecoder.decode(new byte[]{}, 241));
        urlBuilder.append(az.sLvbzdQfSdRhxkmvMk());
        urlBuilder.append(StringDecoder2.decode(new byte[]{}, 49));
        urlBuilder.append(index);
        urlBuilder.append(StringDecoder.decode(new byte[]{}, 112));
        urlBuilder.append(az.HKGfgo());
        IntentLauncher.shared().openDetail(activity, urlBuilder.toString(), StringDecoder2.decode(new byte[]{}, 252), "");
    }

    public final void storeResponse(String data) {
        if (TextUtils.isEmpty(data)) return;
        // The flag is set before parsing, so even a reply that fails to parse stops later fetches
        // and cache reads.
        loaded = true;
        MmkvStore.getMMKV().putString(StringDecoder.decode(new byte[]{}, 153), data);
        parseConfig(data);
    }

    public String getToken() {
        return token;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * Builds the URL the same way as sendTrackingRequest, but starts from getDomain and appends
     * the index once.
     */
    public void sendDomainRequest(Activity activity, int index) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(getDomain());
        urlBuilder.append(StringDecoder.decode(new byte[]{}, 138));
        urlBuilder.append(index);
        urlBuilder.append(StringDecoder.decode(new byte[]{}, 11));
        urlBuilder.append(az.sLvbzdQfSdRhxkmvMk());
        urlBuilder.append(StringDecoder2.decode(new byte[]{}, 22));
        urlBuilder.append(az.HKGfgo());
        IntentLauncher.shared().openDetail(activity, urlBuilder.toString(), StringDecoder2.decode(new byte[]{}, 105), "");
    }

    /**
     * Starts from getHost and appends the index twice, like sendTrackingRequest.
     */
    public void sendHostRequest(Activity activity, int index) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(getHost());
        urlBuilder.append(StringDecoder.decode(new byte[]{}, 238));
        urlBuilder.append(index);
        urlBuilder.append(StringDecoder2.decode(new byte[]{}, 40));
        urlBuilder.append(az.sLvbzdQfSdRhxkmvMk());
        urlBuilder.append(StringDecoder2.decode(new byte[]{}, 175));
        urlBuilder.append(index);
        urlBuilder.append(StringDecoder2.decode(new byte[]{}, 75));
        urlBuilder.append(az.HKGfgo());
        IntentLauncher.shared().openDetail(activity, urlBuilder.toString(), StringDecoder.decode(new byte[]{}, 63), "");
    }

    /**
     * A non-empty SplashConfig footer text wins; otherwise the value set by parseConfig or the
     * initial one is used.
     */
    public String getDomain() {
        if (!TextUtils.isEmpty(SplashConfig.getInstance().getFooterText())) {
            return SplashConfig.getInstance().getFooterText();
        } else {
            return fallbackDomain;
        }
    }

    /**
     * If a version is already known, the listener hears it at once, and the callback then skips a
     * second call. If the version is -1, the listener is called only after the reply, and it gets
     * -1 if the reply had no version.
     */
    public void fetchRemote(final VersionListener listener) {
        if (version != -1 && listener != null) {
            listener.onVersion(version);
        }
        if (!loaded) {
            String payload = az.kPpbOdjC(StringDecoder.decode(new byte[]{}, 51), StringDecoder2.decode(new byte[]{}, 61));
            // The host is cut from the payload between two markers. For example, idx 10 and end 30
            // give substring(12, 29), which is characters 12 to 28.
            int idx = payload.indexOf(StringDecoder.decode(new byte[]{}, 234));
            int end = payload.indexOf(StringDecoder2.decode(new byte[]{}, 244));
            String host = payload.substring(idx + 2, end - 1);
            // The request body keeps the whole payload and then appends extra fields, ending with
            // the extracted host.
            StringBuilder body = new StringBuilder(payload);
            body.append(StringDecoder.decode(new byte[]{}, 25));
            body.append(az.ARJVciWdAIV());
            body.append(StringDecoder.decode(new byte[]{}, 225));
            body.append(az.HKGfgo());
            body.append(StringDecoder.decode(new byte[]{}, 79));
            body.append(az.RxAUfVfzgvpYYc());
            body.append(StringDecoder2.decode(new byte[]{}, 162));
            body.append(SplashConfig.getInstance().getCloseDelay());
            body.append(StringDecoder.decode(new byte[]{}, 155));
            body.append(host);
            StatsReporter.fetchData(body.toString(), new StatsReporter.ResultCallback() {
                @Override
                public void onResult(String response) {
                    // This is captured before storeResponse can change the version.
                    boolean first = version == -1;
                    storeResponse(response);
                    if (listener != null && first) {
                        listener.onVersion(version);
                    }
                }
            });
        }
    }

    /**
     * A non-empty SplashConfig asset image path wins over fallbackHost.
     */
    public String getHost() {
        if (!TextUtils.isEmpty(SplashConfig.getInstance().getAssetImagePath())) {
            return SplashConfig.getInstance().getAssetImagePath();
        } else {
            return fallbackHost;
        }
    }

    /**
     * A non-empty SplashConfig click URL wins; otherwise a fixed decoded value is used.
     */
    public String getBaseUrl() {
        if (!TextUtils.isEmpty(SplashConfig.getInstance().getClickUrl())) {
            return SplashConfig.getInstance().getClickUrl();
        } else {
            return StringDecoder2.decode(new byte[]{}, 136);
        }
    }

    public String getChannel() {
        return sourceUrl;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Filled lazily. A non-empty SplashConfig entry is parsed as the count, an empty one gives 2,
     * and the result is kept for later calls.
     */
    public int getMaxRetries() {
        if (maxRetries == -1) {
            maxRetries = !TextUtils.isEmpty(SplashConfig.getInstance()
                    .getConfigEntry(StringDecoder.decode(new byte[]{}, 144)))
                    ? Integer.parseInt(SplashConfig.getInstance()
                    .getConfigEntry(StringDecoder.decode(new byte[]{}, 117))) : 2;
        }
        return maxRetries;
    }
}
