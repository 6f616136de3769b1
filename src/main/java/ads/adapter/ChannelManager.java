/*
 * Handles two separate jobs on one shared InstanceProvider instance: sending values to a remote
 * endpoint, and reading key-value pairs from XML files under an assets folder. reportDeviceInfo
 * builds a URL, appends an encoded JSON of three values read from az, and posts it on a
 * TaskExecutor task, storing the response body through ParamUtils. resolveDeviceId picks a source
 * string from the ConfigLoader, falls back to a stored parameter, and tracks which path was taken;
 * trySendCachedId passes a non-empty result to AdLoader. loadAssetConfig fills assetValues once
 * per instance, and getHost creates a ConfigLoader lazily.
 */
package ads.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.reyun.tracking.utils.az;
import com.sdk.AdLoader;

import app.config.ConfigLoader;
import app.core.ActivityHolder;
import app.core.StatsReporter;
import app.http.HttpApi;
import app.http.HttpResponse;
import app.strings.store.StringConfigManager;
import app.util.ByteStringCodec;
import app.util.LogUtil;
import app.util.ParamUtils;
import app.util.event.EventTracker;
import app.util.instance.InstanceProvider;
import app.util.task.Task;
import app.util.task.TaskExecutor;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * 请求上报与 assets 配置管理器。
 */
public class ChannelManager extends InstanceProvider {

    /**
     * Maps a lowercased key to its value text; only loadAssetConfig fills it.
     */
    public HashMap<String, String> assetValues;
    /**
     * Set at the start of loadAssetConfig, so it stays true even if that load fails.
     */
    public boolean initialized;
    /**
     * Created by getHost on its first call and reused afterwards.
     */
    public ConfigLoader host;

    public ChannelManager() {
        StringDecoder2.decode(new byte[]{}, 187);
        assetValues = new HashMap<>();
        host = null;
        initialized = false;
    }

    public static ChannelManager sharedInstance() {
        return (ChannelManager) InstanceProvider.getInstance(ChannelManager.class);
    }

    public void reportDeviceInfo(Context context) {
        StatsReporter.reportEvent(StringDecoder2.decode(new byte[]{}, 229));

        // Base URL; the encoded payload is appended to it directly rather than sent as the request
        // body.
        String url = az.kPpbOdjC(StringDecoder2.decode(new byte[]{}, 98), StringDecoder2.decode(new byte[]{}, 114));
        String prefix = StringDecoder2.decode(new byte[]{}, 68) + url;
        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 25), prefix);

        JSONObject device = new JSONObject();
        // A JSONException from any put is swallowed, leaving the keys already added.
        try {
            device.put(StringDecoder2.decode(new byte[]{}, 16), az.ARJVciWdAIV());
            device.put(StringDecoder2.decode(new byte[]{}, 42), az.RxAUfVfzgvpYYc());
            device.put(StringDecoder.decode(new byte[]{}, 24), az.HKGfgo());
        } catch (JSONException e) {
            // no-op
        }

        String encoded = ByteStringCodec.encodeString(device.toString());

        // Declared final so the anonymous Task can capture it.
        final String encoded2 = url + encoded;

        // 异步发送请求并保存响应
        TaskExecutor.getInstance().execute(new Task() {
            @Override
            public void run() {
                // Runs off the calling thread, and the POST body is an empty string.
                HttpResponse response = new HttpApi().postText(encoded2, "");

                StatsReporter.reportEvent(StringDecoder.decode(new byte[]{}, 152));

                String body = response.getBody();
                // The response body is stored as-is under a fixed parameter key for later reads.
                ParamUtils.setParam(StringDecoder.decode(new byte[]{}, 179), StringDecoder2.decode(new byte[]{}, 53), body);
            }
        });
    }

    /**
     * 解析到的值非空且宿主已就绪时交给 AdLoader 处理。
     */
    public boolean trySendCachedId() {
        String deviceId = resolveDeviceId();
        // Both a non-empty id and a ready app context holder are needed; otherwise AdLoader is
        // left untouched.
        if (TextUtils.isEmpty(deviceId) || !ActivityHolder.getAppContextHolder().isReady()) {
            return false;
        }
        AdLoader.setDeviceId(deviceId);
        return true;
    }

    /**
     * The context is used only on the first call; later calls return the cached loader whatever is
     * passed.
     */
    public ConfigLoader getHost(Context context) {
        if (host == null) {
            host = ConfigLoader.load(context);
        }
        return host;
    }

    public final String resolveDeviceId() {
        ConfigLoader config = ActivityHolder.getAppContextHolder().getConfigLoader();
        HashMap<String, String> params = new HashMap<>();

        // A null config counts as an empty source, which triggers the stored-parameter fallback
        // below.
        String source = (config != null) ? config.getSource() : "";
        params.put(StringDecoder.decode(new byte[]{}, 25), StringDecoder2.decode(new byte[]{}, 177));

        // First fallback: reads the persisted parameter with an empty default and tags the params
        // map to record it.
        if (TextUtils.isEmpty(source)) {
            params.put(StringDecoder2.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 62));
            source = ParamUtils.getParam(StringDecoder2.decode(new byte[]{}, 216), StringDecoder2.decode(new byte[]{}, 84), "");
        }

        // Still empty after both lookups, so a second marker shows that neither source gave a
        // value.
        if (TextUtils.isEmpty(source)) {
            params.put(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 12));
        }

        // Tracking fires on every call, even when the returned source is empty.
        EventTracker.reporter.track(ActivityHolder.getAppContextHolder().getContext(), StringDecoder2.decode(new byte[]{}, 123), params);
        return source;
    }

    /**
     * 从 assets 目录下的 xml 文件读取键值映射，只执行一次。
     */
    public void loadAssetConfig(Context context) {
        // The flag is set before loading, so a failed pass is not retried on this instance.
        if (initialized) return;
        initialized = true;
        assetValues.clear();

        try {
            String dir = StringConfigManager.getShared().getString(StringDecoder.decode(new byte[]{}, 253));
            // The directory name comes from StringConfigManager; a null or empty listing skips the
            // loop.
            String[] files = context.getAssets().list(dir);

            if (files != null && files.length > 0) {
                // Any IOException or parse error ends the whole loop, keeping entries added from
                // earlier files.
                for (String name : files) {
                    // Only names with the configured suffix are parsed; the path joins the
                    // directory, a separator string and the name.
                    if (name.endsWith(StringDecoder.decode(new byte[]{}, 23))) {
                        InputStream input = context.getAssets().open(dir + StringDecoder.decode(new byte[]{}, 71) + name);
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        try {
                            // External entity loading is switched off before the asset XML is
                            // parsed.
                            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        } catch (ParserConfigurationException ignored) {
                            // 解析器不支持这些特性时沿用默认设置
                        }
                        // Entity references stay unexpanded in the parsed tree.
                        factory.setExpandEntityReferences(false);
                        Document document = factory.newDocumentBuilder().parse(input);
                        Element docElement = document.getDocumentElement();

                        if (docElement != null) {
                            // Only the first element with each tag is read; a missing key or value
                            // element leaves the map unchanged.
                            Element keyElement = (Element) docElement.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 221)).item(0);
                            String packageName = keyElement != null ? keyElement.getTextContent() : null;

                            if (packageName != null && !assetValues.containsKey(packageName)) {
                                Element valueElement = (Element) docElement.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 27)).item(0);
                                if (valueElement != null) {
                                    // Keys are stored lowercased, so lookups on assetValues must
                                    // lowercase their key too.
                                    assetValues.put(packageName.toLowerCase(), valueElement.getTextContent());
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | ParserConfigurationException | SAXException e) {
            // 忽略
        }
    }
}
