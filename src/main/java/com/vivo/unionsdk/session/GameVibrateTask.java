/*
 * Runnable that plays a vibration effect. When checkServiceReadyNotify passes and the secretary
 * manager reports vibration support, it sends a GameVibrateCommand carrying effectId under the
 * app's package name.
 */
package com.vivo.unionsdk.session;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder2;

public class GameVibrateTask implements Runnable {

    public final SdkManager controller;
    /**
     * The effect identifier is passed to setEffectID unchanged, and no range check happens in this
     * class.
     */
    public final int effectId;

    public GameVibrateTask(SdkManager controller, int effectId) {
        this.controller = controller;
        this.effectId = effectId;
    }

    @Override
    public void run() {
        if (SdkManager.checkServiceReadyNotify(controller)) {
            // When vibration is unsupported, the task ends with a warning and no command is sent.
            if (!SdkManager.getSecretaryManager(controller).isVibrateSupported()) {
                Logger.warn(
                        StringDecoder2.decode(new byte[]{}, 252),
                        StringDecoder2.decode(new byte[]{}, 139));
                return;
            }

            GameVibrateCommand command = new GameVibrateCommand();
            command.setEffectID(effectId);
            CommandClient.getInstance()
                    .sendCommandToServer(SdkManager.getAppContext(controller)
                            .getPackageName(), command);
        }
    }
}
