/*
 * Gathers device, app and session values for reports in a lazily created shared instance. Each
 * getter fetches its value fresh on every call from az, ReportManager, TrackingManager, Config,
 * MmkvStore or PayDialog. loadDeviceInfo instead copies a set of values into the public fields,
 * which keep their defaults until it runs. Fields and getters are independent: several getters
 * read a different call than the one loadDeviceInfo uses to fill the field of the same name.
 */
package app.tracking.store;

import android.os.Build;

import com.reyun.tracking.utils.az;
import com.config.Config;

import app.config.store.TrackingManager;
import app.pay.PayDialog;
import app.report.core.ReportManager;
import app.util.MmkvStore;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.Locale;

public class DeviceInfo {

    public static DeviceInfo instance;

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public String appKey = "";
    public String channel = "";
    public String userId = "";
    public String osVersion = "";
    public String imei = "";
    public String appVersion = "";
    public String appName = "";
    public String networkType = "";
    /**
     * sdkKey and platform start with decoded defaults instead of empty strings; loadDeviceInfo
     * later overwrites platform but never sets sdkKey, appKey or sdkType.
     */
    public String sdkKey = StringDecoder2.decode(new byte[]{ }, 226);
    public String osRelease = "";
    public String brand = "";
    public String model = "";
    public String country = "";
    public String platform = StringDecoder.decode(new byte[]{(byte) 151}, 167);
    public String screenSize = "";
    public int sdkType = 0;

    public String getImei() {
        return az.JBUykZ();
    }

    public int getNetworkType() {
        return az.gnIQG();
    }

    public String getAppKey() {
        return az.hcqkiVvmZUITxAjGfpAL();
    }

    public String getChannel() {
        return az.PXCJSzIFLJBMRLPhoPWZ();
    }

    /**
     * getAppVersion and getAppName return ReportManager's cloudKey and cloudValue, not the
     * appVersion and appName fields.
     */
    public String getAppVersion() {
        return ReportManager.getInstance().cloudKey;
    }

    public String getAppName() {
        return ReportManager.getInstance().cloudValue;
    }

    public String getOsVersion() {
        return az.dEiWmrDc();
    }

    public String getCountry2() {
        return az.Qecdwu();
    }

    public String getUserId() {
        // The context comes from TrackingManager's shared instance rather than from a parameter.
        return ReportManager.getInstance().getUmengDeviceId(TrackingManager.getInstance().context);
    }

    public String getSessionId() {
        return ReportManager.getInstance().getSessionId();
    }

    public String getDeviceId() {
        return Config.resolve(StringDecoder2.decode(new byte[]{ }, 159));
    }

    public String getAccountId() {
        return az.JEgJAOgzEAv(TrackingManager.getInstance().context);
    }

    public String getNetworkOperator() {
        return az.rBDcxx();
    }

    public int getScreenDensity() {
        // Returns 0 when MmkvStore holds no value under the decoded key.
        return MmkvStore.getInt(StringDecoder2.decode(new byte[]{ }, 62), 0);
    }

    public String getScreenSize() {
        return az.lmWlURPo();
    }

    public String getLanguage() {
        return az.MilMsi();
    }

    public String getBuildId() {
        return az.CyfbYRJmiwMOzmNmA();
    }

    public void loadDeviceInfo() {
        channel = az.qytK();
        // userId is filled from TrackingManager.getDailyStatus, not from getUserId, so the field
        // and that getter can hold different values.
        userId = TrackingManager.getInstance().getDailyStatus();
        osVersion = az.ARJVciWdAIV();
        imei = az.HKGfgo();
        appVersion = az.pfUMbUJSBF();
        appName = az.RxAUfVfzgvpYYc();
        networkType = az.DzQBlHYCsYhLUB();
        // osRelease, brand and model come straight from android.os.Build, and country from the
        // default Locale, for example "US", or an empty string when the locale has no region.
        osRelease = Build.VERSION.RELEASE;
        brand = Build.BRAND;
        model = Build.MODEL;
        country = Locale.getDefault().getCountry();
        screenSize = az.FMPf();
        // platform is chosen by comparing one integer with 2: a value of 2 selects the first
        // decoded string, and any other value selects the second.
        platform = az.CQnIknb() == 2 ? StringDecoder.decode(new byte[]{ (byte) 131 }, 178) : StringDecoder2.decode(new byte[]{ }, 87);
    }

    public String getDeviceModel() {
        // The model is read from PayDialog's shared instance, separately from the Build.MODEL copy
        // kept in the model field.
        return PayDialog.getInstance().getDeviceModel();
    }

    public String getMacAddress() {
        return String.valueOf(az.PvBJHpxm());
    }

}
