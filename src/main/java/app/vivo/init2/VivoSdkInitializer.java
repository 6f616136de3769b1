/*
 * Starts the account SDK once through a shared instance held in a nested class and created when
 * that class loads.
 */
package app.vivo.init2;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import app.core.ActivityHolder;
import app.util.LogUtil;
import app.strings.StringDecoder;

public class VivoSdkInitializer {
    public boolean initStarted = false;
    public boolean passPrivacy;

    public static VivoSdkInitializer getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean isInitStarted() {
        return initStarted;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public void init(Context context, String appId) {
        // A null or empty appId, or any call after the first start, returns without effect.
        if (TextUtils.isEmpty(appId) || initStarted) {
            return;
        }

        // The flag is set before the SDK call, so a call that fails is not retried by later init
        // calls.
        initStarted = true;
        // Whether the policy was accepted is read once here and passed to the SDK config.
        passPrivacy = ActivityHolder.getAppContextHolder().isPolicyAccepted();
        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 69) + passPrivacy);

        VivoConfigInfo configInfo = new VivoConfigInfo();
        configInfo.setPassPrivacy(passPrivacy);
        VivoUnionSDK.initSdk(context, appId, false, configInfo);
    }

    public static final class SingletonHolder {
        public static  VivoSdkInitializer instance=new VivoSdkInitializer();

        public static VivoSdkInitializer getInstance() {
            return instance;
        }

    }
}
