package image.loader;

import android.text.TextUtils;

import com.reyun.tracking.utils.az;

import app.core.ActivityHolder;
import app.http.HttpApi;
import app.http.HttpClientManager;
import app.http.HttpResponse;
import app.util.AesCipher;
import app.util.LogUtil;
import app.util.MmkvStore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理远程APP配置的工具类
 */
public class RemoteConfigStore {
    public static String baseUrl = "";
    public static HashMap<String, String> knownKeys = new HashMap<>();

    /**
     * 从服务器获取APP配置
     *
     * @param type 配置类型
     */
    public static void fetchConfig(String type) {
        final String baseUrlChecked = app.util.AdCore.buildUrlForMode(ActivityHolder.getAppContextHolder().getContext(),false, StringDecoder.decode(new byte[]{},76), StringDecoder2.decode(new byte[]{},241));
        String paramsString = StringDecoder2.decode(new byte[]{},47) + az.ARJVciWdAIV()+StringDecoder2.decode(new byte[]{},229)+az.HKGfgo()+StringDecoder.decode(new byte[]{},168)+az.RxAUfVfzgvpYYc()+StringDecoder.decode(new byte[]{},80);
        String urlPath = baseUrlChecked + StringDecoder2.decode(new byte[]{},75) + paramsString;
        HttpClientManager.getInstance().getAsync(urlPath, null, new HttpApi.ResultCallback() {
            @Override
            public void onResult(HttpResponse response) {
                if (response.getBody() != null) {
                    try {
                        String body = response.getBody();
                        JSONObject bodyJson = new JSONObject(body);
                        String dataString = bodyJson.optString(StringDecoder.decode(new byte[]{},3));
                        String logTag = StringDecoder.decode(new byte[]{},144);
                        LogUtil.debugTrace(logTag, StringDecoder.decode(new byte[]{},139) + dataString);
                        // 解密返回的数据并缓存
                        String jsonStr = AesCipher.decrypt(dataString, getBaseUrl());
                        MmkvStore.putString(StringDecoder2.decode(new byte[]{},32), jsonStr);
                        String nextLogTag = StringDecoder2.decode(new byte[]{},82);
                        LogUtil.debugTrace(nextLogTag, StringDecoder.decode(new byte[]{},22) + jsonStr);
                        restoreKnownKeys(jsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "");
    }

    /**
     * 从原始配置数据加载已知键
     *
     * @param rawData 原始配置数据
     */
    public static void restoreKnownKeys(String rawData) {
        loadKnownKeys(rawData);
    }

    /**
     * 从存储中恢复配置数据，并从服务器获取最新配置
     */
    public static void restoreConfig() {
        String cachedKeys = MmkvStore.getString(StringDecoder.decode(new byte[]{},240), "");
        if (!TextUtils.isEmpty(cachedKeys)) {
            try {
                loadKnownKeys(cachedKeys);
            } catch (Exception e) {

            }
        }
        String keySuffix = StringDecoder.decode(new byte[]{},201);
        String keyName = az.HKGfgo()+keySuffix;
        fetchConfig(keyName);
    }

    /**
     * 加载已知配置键值对
     *
     * @param keysString 键集合字符串
     */
    public static void loadKnownKeys(String keysString) {
        if (!TextUtils.isEmpty(keysString)) {
            String delimiter = StringDecoder.decode(new byte[]{-83},129);
            String[] arrayFields = keysString.split(delimiter);
            if (arrayFields != null && arrayFields.length > 0) {
                for (String field : arrayFields) {
                    knownKeys.put(field, "");
                }
            }
        }
    }

    /**
     * 获取baseUrl的方法
     * 
     * @return baseUrl地址
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 解析JSON字符串到HashMap
     *
     * @param jsonString JSON字符串
     * @return HashMap对象
     */
    public static HashMap<String, String> parseJsonMap(String jsonString) {
        HashMap<String, String> dataMap = new HashMap<String, String>();
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray jsonArray = jsonObject.names();
                // 空对象没有键时 names() 返回 null
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String key = jsonArray.getString(i);
                        String value = jsonObject.getString(key);
                        dataMap.put(jsonArray.getString(i), value);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataMap;
    }
}
