/*
 * Runnable that shows a light effect at a given level. After checkServiceReadyNotify passes and
 * the secretary manager reports cool-light support, it sends a ShowCoolLightCommand carrying level
 * under the app's package name.
 */
package com.vivo.unionsdk.session;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ShowCoolLightTask implements Runnable {

    public final SdkManager controller;
    /**
     * The level is passed to setLevel unchanged, and no bounds are checked in this class.
     */
    public final int level;

    public ShowCoolLightTask(SdkManager controller, int level) {
        this.controller = controller;
        this.level = level;
    }

    @Override
    public void run() {
        if (SdkManager.checkServiceReadyNotify(controller)) {
            // Without cool-light support, the task logs a warning and sends nothing.
            if (!SdkManager.getSecretaryManager(controller).isCoolLightSupported()) {
                Logger.warn(
                        StringDecoder2.decode(new byte[]{}, 13),
                        StringDecoder.decode(new byte[]{}, 55));
                return;
            }

            ShowCoolLightCommand command = new ShowCoolLightCommand();
            command.setLevel(level);
            CommandClient.getInstance()
                    .sendCommandToServer(SdkManager.getAppContext(controller)
                            .getPackageName(), command);
        }
    }
}
