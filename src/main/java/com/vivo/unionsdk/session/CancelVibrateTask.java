/*
 * Runnable that asks the server side to stop vibration. When checkServiceReadyNotify passes and
 * the secretary manager reports vibration support, it sends a CancelVibrateCommand under the app's
 * package name; when the service check fails, it does nothing.
 */
package com.vivo.unionsdk.session;

import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;

public class CancelVibrateTask implements Runnable {

    public final SdkManager controller;

    public CancelVibrateTask(SdkManager controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (SdkManager.checkServiceReadyNotify(controller)) {
            // Without vibration support, it only logs a warning and sends no command.
            if (!SdkManager.getSecretaryManager(controller).isVibrateSupported()) {
                Logger.warn(
                        StringDecoder.decode(new byte[]{}, 74),
                        StringDecoder.decode(new byte[]{}, 253));
                return;
            }

            CancelVibrateCommand command = new CancelVibrateCommand();
            CommandClient.getInstance()
                    .sendCommandToServer(SdkManager.getAppContext(controller)
                            .getPackageName(), command);
        }
    }
}
