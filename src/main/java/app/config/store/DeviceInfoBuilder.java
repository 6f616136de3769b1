/*
 * Assembles one flat JSONObject of device, app, network and user attributes for callers that need
 * them as a single payload. The values come from the DeviceInfo singleton, the application
 * context's package name and two static az calls. Each key is produced at call time by
 * StringDecoder or TextDecoder from a numeric index, so a key's text is only known once it is
 * decoded. getInstance lazily creates one shared builder that holds no state of its own, so every
 * call builds a new object from current values.
 */
package app.config.store;

import app.util.LogUtil;
import app.tracking.store.DeviceInfo;
import app.core.ActivityHolder;
import app.strings.StringDecoder;
import app.strings.TextDecoder;

import com.reyun.tracking.utils.az;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备信息 JSON 构造类
 */

public class DeviceInfoBuilder {

    /**
     * Set on the first getInstance call and reused afterwards; it carries no data, so output
     * depends only on DeviceInfo and the context at call time.
     */
    public static DeviceInfoBuilder instance;

    public DeviceInfoBuilder() {
    }

    public static DeviceInfoBuilder getInstance() {
        if (instance == null) {
            instance = new DeviceInfoBuilder();
        }
        return instance;
    }

    /**
     * Values are read from DeviceInfo when this runs, so call it after those values are set. Keys
     * repeat in places, and JSONObject.put replaces an existing key, so for a repeated key the
     * value written last is the one returned.
     */
    public JSONObject buildInfo(){
        JSONObject gameConfigObj = new JSONObject();
        try {
            // Some entries use DeviceInfo getters and others read its public fields directly, and
            // both kinds are mixed throughout the list.
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 39),	DeviceInfo.getInstance().getLanguage());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 20),	DeviceInfo.getInstance().getScreenSize());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 154),	DeviceInfo.getInstance().getDeviceModel());
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 119),	DeviceInfo.getInstance().getChannel());
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 235),	DeviceInfo.getInstance().getImei());
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 204),	DeviceInfo.getInstance().getDeviceModel());
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 179),		DeviceInfo.getInstance().getBuildId());
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 26), DeviceInfo.getInstance().appKey);
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 16),			DeviceInfo.getInstance().getAppKey());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 90),	DeviceInfo.getInstance().channel);
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 104),			DeviceInfo.getInstance().getAccountId());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 209),			DeviceInfo.getInstance().getUserId());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 251),			DeviceInfo.getInstance().getSessionId());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 19),		DeviceInfo.getInstance().getNetworkOperator());
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 58),				DeviceInfo.getInstance().getDeviceId());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 201),	DeviceInfo.getInstance().userId);
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 165),	DeviceInfo.getInstance().osVersion);
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 42),		DeviceInfo.getInstance().imei);
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 159),	DeviceInfo.getInstance().appVersion);
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 77),	DeviceInfo.getInstance().appName);
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 30),		DeviceInfo.getInstance().networkType);
            // This uses TextDecoder with index 90, the same as the channel field put earlier, so
            // the package name replaces that channel value in the result.
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 90),	ActivityHolder.getAppContextHolder().getContext().getPackageName());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 234),		DeviceInfo.getInstance().getNetworkType());
            // These two values come from static az methods, not from DeviceInfo, and are evaluated
            // fresh on each build.
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 118), 				az.KfdyFr());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 124),			az.cxySx());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 164),	DeviceInfo.getInstance().osRelease);
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 210),	DeviceInfo.getInstance().brand);
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 94),		DeviceInfo.getInstance().model);
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 5),				DeviceInfo.getInstance().getAppVersion());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 76),	DeviceInfo.getInstance().country);
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 195),			DeviceInfo.getInstance().getOsVersion());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 163),			DeviceInfo.getInstance().getMacAddress());
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 178),				DeviceInfo.getInstance().getAppName());
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 38),		DeviceInfo.getInstance().getCountry2());
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 231),	DeviceInfo.getInstance().screenSize);
            // TextDecoder with index 94 matches the model entry above, so the screen density
            // replaces the model in the returned object.
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 94),	DeviceInfo.getInstance().getScreenDensity());
            gameConfigObj.put(StringDecoder.decode(new byte[]{}, 249),		DeviceInfo.getInstance().sdkType);
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 214),		DeviceInfo.getInstance().appName);
            // An empty JSONArray is stored, so this key is present with no elements instead of
            // being absent.
            gameConfigObj.put(TextDecoder.decode(new byte[]{}, 121),		new JSONArray());
        } catch (Exception e) {
            // An exception thrown by any put or getter skips every later entry, and the failure is
            // both printed and logged.
            e.printStackTrace();
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 68),TextDecoder.decode(new byte[]{}, 174) + e.getMessage());
        }
        // The result is never null; after an exception it holds only the entries added before the
        // failure.
        return gameConfigObj;
    }
}
