/*
 * Runnable that handles an exit request by storing the callback on the controller, then either
 * confirming the exit at once or handing it to the server side as a JumpCommand with code 31. The
 * immediate path applies when the account connection is not a ServiceBinder, or when the binder
 * reports isBelow600; there the stored callback gets onExitConfirm and is then cleared. On the
 * command path the callback stays stored on the controller after run returns.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.plugin.BaseConnection;
import com.vivo.unionsdk.plugin.ServiceBinder;

import app.strings.StringDecoder2;

public class ExitTask implements Runnable {

    public final SdkManager controller;
    public final VivoExitCallback callback;
    public final Activity activity;

    public ExitTask(SdkManager controller, VivoExitCallback callback, Activity activity) {
        this.controller = controller;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SdkManager.isDebugMode(controller)) {
            Toast.makeText(SdkManager.getAppContext(controller),
                    AppConfig.getText(StringDecoder2.decode(new byte[]{}, 12)), Toast.LENGTH_LONG)
                    .show();
        }

        // It is stored before branching so that both immediate paths read it back through
        // getExitCallback rather than the field.
        SdkManager.setExitCallback(controller, callback);
        BaseConnection conn = SdkManager.getAccountManager(controller)
                .getConnection();
        if (conn instanceof ServiceBinder) {
            if (((ServiceBinder) conn).isBelow600()) {
                SdkManager.getExitCallback(controller).onExitConfirm();
                SdkManager.setExitCallback(controller, null);
                return;
            }

            JumpCommand command = new JumpCommand(activity,
                    31, null);
            CommandClient.getInstance().sendCommandToServer(
                    activity.getPackageName(), command);
        } else {
            SdkManager.getExitCallback(controller).onExitConfirm();
            SdkManager.setExitCallback(controller, null);
        }
    }
}
