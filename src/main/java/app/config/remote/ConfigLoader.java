/*
 * Loads two encrypted payloads, a key list and a remote configuration, and keeps each both in
 * local storage and in static fields shared by every instance. loadCachedConfig first restores the
 * stored key list and then fetches a fresh one. refreshConfig first restores the stored
 * configuration and then requests a new one. Both network replies are decrypted with appKey, which
 * the constructor sets, so an instance must be built before either request's callback runs.
 * Tracking events report whether the configuration request returned a body and whether the
 * configuration's digest changed.
 */
package app.config.remote;

import android.content.Context;
import android.text.TextUtils;

import com.q.udl.TrackingClient;
import com.reyun.tracking.utils.az;

import app.core.ActivityHolder;
import app.http.HttpApi;
import app.http.HttpClientManager;
import app.http.HttpResponse;
import app.remote.config.RemoteConfig;
import app.util.AesCipher;
import app.util.AdCore;
import app.util.ChannelHelper;
import app.util.HandlerUtils;
import app.hook.ui.PayDialog;
import app.util.LogUtil;
import app.util.MmkvStore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

import org.json.JSONObject;

/** 远程配置加载器，负责 KEY 和远程配置的拉取与缓存。 */
public class ConfigLoader {

    /**
     * Tag passed to every debug trace in this class, including those inside the asynchronous
     * callbacks.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, 9);
    /** 两个接口共用同一个 AES 解密密钥。 */
    public String appKey;

    /**
     * Static, so it is shared across instances; it stays null until either the stored JSON or a
     * network reply parses, and each later success replaces it.
     */
    public static RemoteConfig config = null;
    /**
     * Used as a set, since every value put here is an empty string. Entries are only ever added,
     * so repeated loads merge lists and duplicate keys collapse into one.
     */
    public static HashMap<String, String> keys = new HashMap<>();

    public ConfigLoader() {
        StringDecoder.decode(new byte[]{}, 234);
        appKey = StringDecoder2.decode(new byte[]{}, 152);
    }

    /** 同步缓存的远程 KEY，并启动 KEY 拉取流程。 */
    public void loadCachedConfig() {

        // The stored list is parsed before the fetch so keys holds the earlier list while the
        // request is pending; any parse failure is swallowed and the fetch still starts.
        String encryptKeys = MmkvStore.getString(StringDecoder2.decode(new byte[]{}, 92), "");
        if (!TextUtils.isEmpty(encryptKeys)) {
            try {
                parseKeys(encryptKeys);
            } catch (Exception ignore) {
            }
        }
        // This path is appended to the base URL inside fetchKeys.
        String reyun = az.HKGfgo() + StringDecoder.decode(new byte[]{}, 47);
        fetchKeys(reyun);
    }

    /** 按分隔符拆分 KEY 列表，并存入内存。 */
    public final void parseKeys(String keysText) {
        if (TextUtils.isEmpty(keysText)) {
            return;
        }
        // The separator is decoded from a one-byte array, and String.split treats the result as a
        // regular expression.
        byte[] separator = new byte[1];
        separator[0] = ((byte) -18);
        String[] split = keysText.split(StringDecoder.decode(separator, 194));
        if (split != null && split.length > 0) {
            for (String key : split) {
                // Only the key is kept; any empty pieces from the split are added as empty-string
                // keys.
                keys.put(key, "");
            }
        }
    }

    /** 加载缓存的远程配置到内存，请求远程配置，并延迟上报一次事件。 */
    public void refreshConfig() {

        // A stored configuration is loaded first so config is usable before the reply arrives;
        // invalid JSON leaves config unchanged.
        String challenger = MmkvStore.getString(StringDecoder.decode(new byte[]{}, 251), "");
        if (!TextUtils.isEmpty(challenger)) {
            try {
                JSONObject json = new JSONObject(challenger);
                config = new RemoteConfig(json);
            } catch (Exception ignore) {
            }
        }
        Context context = ActivityHolder.getAppContextHolder().getContext();
        String meta = ChannelHelper.getMetaChannel(context);
        String reyun = meta + StringDecoder.decode(new byte[]{}, 203);

        requestConfig(reyun);
        // The event fires 1000 ms after the request is sent, whatever its outcome, and reads the
        // context again when it runs.
        HandlerUtils.postDelayed(
                () -> {
                    TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(),
                            StringDecoder.decode(new byte[]{}, 127), new HashMap<>());
                    LogUtil.debugTrace(logTag, StringDecoder2.decode(new byte[]{}, 252));

                }, 1000);

    }


    /** 请求远程配置，并缓存解密后的配置与内容哈希。 */
    public final void requestConfig(String path) {
        String base = AdCore.buildUrlForMode(
                ActivityHolder.getAppContextHolder().getContext(),
                false,
                StringDecoder2.decode(new byte[]{}, 107),
                StringDecoder2.decode(new byte[]{}, 129));

        // 请求地址只由基础地址和设备参数拼成，不使用传入的 path
        String query = StringDecoder.decode(new byte[]{}, 15) + az.ARJVciWdAIV()
                + StringDecoder2.decode(new byte[]{}, 54) + az.HKGfgo()
                + StringDecoder2.decode(new byte[]{}, 152) + az.RxAUfVfzgvpYYc()
                + StringDecoder2.decode(new byte[]{}, 119);

        String url = base + query;
        LogUtil.debugTrace(logTag, StringDecoder2.decode(new byte[]{}, 160) + url);

        // The POST sends an empty body; onResult runs later on the client's callback path, not
        // before requestConfig returns.
        HttpClientManager.getInstance().postJsonAsync(url, "", new HttpApi.ResultCallback() {
            @Override
            public void onResult(HttpResponse result) {
                if (result.getBody() != null) {
                    try {
                        String body = result.getBody();
                        JSONObject obj = new JSONObject(body);
                        // optString yields an empty string when the field is absent, and
                        // decryption is still attempted on it.
                        String statusConfig = obj.optString(StringDecoder2.decode(new byte[]{}, 189));
                        LogUtil.debugTrace(logTag, StringDecoder2.decode(new byte[]{}, 72) + statusConfig);
                        String plain = AesCipher.decrypt(statusConfig, appKey);
                        // The decrypted text is stored before it is parsed, so text that is not
                        // valid JSON is still saved while config keeps its old value.
                        MmkvStore.putString(StringDecoder.decode(new byte[]{}, 101), plain);
                        JSONObject json = new JSONObject(plain);
                        config = new RemoteConfig(json);
                        // The digest of the plaintext is compared with a stored string, and only
                        // when they differ is the new digest stored and an event sent carrying the
                        // encrypted field and the digest.
                        String shaConfig = PayDialog.digestHex(plain);
                        String ConfigBefore = MmkvStore.getString(StringDecoder.decode(new byte[]{}, 252), "");

                        if (!ConfigBefore.equals(shaConfig)) {
                            MmkvStore.putString(StringDecoder2.decode(new byte[]{}, 237), shaConfig);
                            HashMap<String, String> data = new HashMap<>();
                            data.put(StringDecoder.decode(new byte[]{}, 225), statusConfig);
                            data.put(StringDecoder2.decode(new byte[]{}, 250), shaConfig);
                            TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder2.decode(new byte[]{}, 46), data);
                        }
                        LogUtil.debugTrace(logTag, StringDecoder2.decode(new byte[]{}, 122) + plain);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent for every non-null body, even when decryption or parsing failed above.
                    TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder2.decode(new byte[]{}, 87), new HashMap<>());

                } else {
                    // A null body sends a different event and leaves config and storage untouched.
                    TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), StringDecoder.decode(new byte[]{}, 217), new HashMap<>());

                }
            }
        }, "");
    }
    /** 拉取 KEY 列表，并缓存解密后的内容。 */
    public final void fetchKeys(String path) {

        String base = AdCore.buildUrlForMode(
                ActivityHolder.getAppContextHolder().getContext(),
                false,
                StringDecoder.decode(new byte[]{}, 37),
                StringDecoder.decode(new byte[]{}, 109));
        // Here the caller's path is appended to the base URL.
        String url = base + path;
        HttpClientManager.getInstance().getAsync(url, null, new HttpApi.ResultCallback() {
            @Override
            public void onResult(HttpResponse result) {
                if (result.getBody() != null) {
                    try {
                        // The whole body is ciphertext. Its plaintext is cached, then merged into
                        // keys, and on any failure the earlier keys remain.
                        String plain = AesCipher.decrypt(result.getBody(), appKey);
                        MmkvStore.putString(StringDecoder.decode(new byte[]{}, 113), plain);
                        parseKeys(plain);
                        LogUtil.debugTrace(logTag, StringDecoder.decode(new byte[]{}, 119) + plain);
                    } catch (Exception ignore) {
                    }
                }
            }
        }, "");
    }
}
