/*
 * Runs app startup work in the main process only: it logs, reads the app's XML string map and
 * stops early when one config value equals a decoded constant. Otherwise it reads a trimmed pay id
 * from PayManager2 and hands the Application and that id to VivoSdkInitializer. It then calls
 * notifyInitFinished. onAttachBaseContext only logs.
 */
package com.media.cut;

import android.app.Application;
import android.content.Context;

import com.launch.delegate.AppDelegate;

import app.util.LogUtil;
import app.util.ProcessUtils;
import app.config.XmlStringMap;
import app.core.ActivityHolder;
import app.dialog.PayManager2;
import app.vivo.init2.VivoSdkInitializer;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class AppStartup extends AppDelegate {
    @Override
    public void onApplicationCreate(Application app) {

        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 77),
                StringDecoder.decode(new byte[]{}, 62));

        // Non-main processes log and return before any config read or SDK init, and
        // notifyInitFinished is not called for them.
        if (!ProcessUtils.isMainProcess(app.getApplicationContext())) {
            LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 174),
                    StringDecoder2.decode(new byte[]{}, 216));
            return;
        }

        XmlStringMap config = ActivityHolder.getAppContextHolder().getXmlStrings();
        String toLog = StringDecoder2.decode(new byte[]{}, 210) + config;
        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 97),
                toLog);

        // A null config map skips the opt-out check entirely and continues to SDK initialization.
        if (config != null) {
            String configValue = config.getValue(StringDecoder.decode(new byte[]{}, 153),
                    StringDecoder.decode(new byte[]{}, 163));
            toLog = StringDecoder2.decode(new byte[]{}, 58) + configValue;
            LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 122),
                    toLog);
            // The constant is on the left, so a null configValue compares false and does not
            // throw. A match returns before both SDK init and notifyInitFinished.
            if (StringDecoder.decode(new byte[]{}, 183).equals(configValue)) {
                return;
            }
        }

        PayManager2 manager = PayManager2.getPayManager();
        String payId = manager.getTrimmedValue(StringDecoder.decode(new byte[]{}, 182));
        toLog = StringDecoder.decode(new byte[]{}, 131) + payId;
        LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 156),
                toLog);

        VivoSdkInitializer.getInstance().init(app, payId);

        // Reached only after init has returned without throwing.
        notifyInitFinished();
    }

    @Override
    public int getPriority() {
        return 107;
    }

    @Override
    public void onAttachBaseContext(Application app, Context base) {

        LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 13),
                StringDecoder.decode(new byte[]{}, 236));
    }
}
