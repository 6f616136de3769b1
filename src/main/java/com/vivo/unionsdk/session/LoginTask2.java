/*
 * Runnable that sends a jump with code 2 when the service is ready, or records the request on the
 * controller when it is not. On the ready path it clears the pending action to -1 and shows a
 * debug toast if enabled. Only if startNormalPay returns true does it build the parameters: a
 * false flag, the system language, and a true flag when the config store holds true for the
 * package. It then reports an event and sends the JumpCommand. On the not-ready path it stores
 * pending action 0 and the activity, then shows a progress dialog.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.SystemInfo;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

public class LoginTask2 implements Runnable {

    public final SdkManager controller;
    public final Activity activity;

    public LoginTask2(SdkManager controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SdkManager.checkServiceReadyNotify(controller)) {
            // -1 marks that nothing is waiting, while the not-ready branch sets 0 for this
            // request.
            SdkManager.setPendingAction(controller, -1);

            if (SdkManager.isDebugMode(controller)) {
                Toast.makeText(SdkManager.getAppContext(controller),
                        AppConfig.getText(StringDecoder.decode(new byte[]{}, 192)), Toast.LENGTH_LONG)
                        .show();
            }

            if (SdkManager.getSecretaryManager(controller)
                    .startNormalPay(activity, SdkManager.getAppType(controller))) {
                Map<String, String> params = new HashMap<String, String>();

                final String flagValue = String.valueOf(false);
                params.put(StringDecoder2.decode(new byte[]{}, 134),
                        flagValue);

                String systemLang = SystemInfo
                        .getInstance(SdkManager.getAppContext(controller))
                        .getLanguage();
                params.put(StringDecoder.decode(new byte[]{}, 87),
                        systemLang);
                // The config flag is keyed by the activity's package name and reads as false when
                // absent, so the extra parameter is only added when it was stored as true.
                if (ConfigStore.getInstance(activity)
                        .getBoolean(activity.getPackageName(), false)) {
                    Logger.info(
                            StringDecoder.decode(new byte[]{}, 198),
                            StringDecoder.decode(new byte[]{}, 156));
                    params.put(StringDecoder2.decode(new byte[]{}, 133),
                            String.valueOf(true));
                }
                ReportUtils.reportEventWithArgs(SdkManager.getAppContext(controller),
                        StringDecoder.decode(new byte[]{}, 227), new String[]{});

                JumpCommand command = new JumpCommand(
                        activity, 2, params);
                CommandClient.getInstance().sendCommandToServer(
                        activity.getPackageName(), command);
            }
        } else {
            // Pending action 0 and the stored activity leave this request recorded on the
            // controller, and the progress dialog is shown meanwhile.
            SdkManager.setPendingAction(controller, 0);
            SdkManager.setPendingActivity(controller, activity);
            SdkManager.showProgressDialog(controller, activity);
            Logger.info(StringDecoder.decode(new byte[]{}, 104),
                    StringDecoder2.decode(new byte[]{}, 237));
        }
    }
}
