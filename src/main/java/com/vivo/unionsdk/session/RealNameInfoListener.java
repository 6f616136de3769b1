/*
 * Callback for a real-name lookup that turns the result into a status on the owning task's
 * controller. It reports 3 on failure and 0 when the user is real-named. When the user is not
 * real-named and the binder reports isBelow5300, it reports 4. Otherwise, for a ServiceBinder
 * connection, it sends a JumpCommand with code 53 and a single parameter from the owner's
 * activity, and reports no status.
 */
package com.vivo.unionsdk.session;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.plugin.BaseConnection;
import com.vivo.unionsdk.plugin.ServiceBinder;

import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

public class RealNameInfoListener implements VivoRealNameInfoCallback {

    public final RealNameTask owner;

    public RealNameInfoListener(RealNameTask owner) {
        this.owner = owner;
    }

    @Override
    public void onGetRealNameInfoFailed() {
        SdkManager.notifyRealNameStatus(owner.controller, 3);
    }

    @Override
    public void onGetRealNameInfoSucc(boolean isRealName, int age) {
        if (isRealName) {
            SdkManager.notifyRealNameStatus(owner.controller, 0);
        } else {
            BaseConnection conn = SdkManager.getAccountManager(owner.controller)
                    .getConnection();
            // A connection that is not a ServiceBinder leads to no status and no command for a
            // user who is not real-named.
            if (conn instanceof ServiceBinder) {
                if (((ServiceBinder) conn).isBelow5300()) {
                    SdkManager.notifyRealNameStatus(owner.controller, 4);
                    return;
                }

                Map<String, String> params = new HashMap<String, String>();
                params.put(StringDecoder2.decode(new byte[]{}, 54),
                        StringDecoder2.decode(new byte[]{}, 223));
                JumpCommand command = new JumpCommand(owner.activity,
                        53, params);
                CommandClient.getInstance().sendCommandToServer(
                        owner.activity.getPackageName(), command);
            }
        }
    }

}
