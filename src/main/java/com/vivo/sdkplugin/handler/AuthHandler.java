/*
 * Acts as one step of the pay handler chain. It asks AuthManager whether the installed client has
 * a given ability, and if so calls proceed() to pass the request on. Otherwise it opens the client
 * app's activity with action 1002, and the chain does not advance from here.
 */
package com.vivo.sdkplugin.handler;

import android.app.Activity;

import com.vivo.sdkplugin.PayContext;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.session.AuthManager;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class AuthHandler implements PayHandler {

    private void jumpToClientActivity(PayRequest request) {
        // The cast throws ClassCastException if the request is any PayRequest other than a
        // PayContext.
        PayContext ctx = (PayContext) request;
        Activity activity = ctx.getActivity();

        HashMap<String, String> params = new HashMap<String, String>();
        // Action 1002 is sent as a string; PayCallbackListener builds the same two-entry map for
        // its -500 case.
        String action = String.valueOf(1002);
        params.put(StringDecoder2.decode(new byte[]{}, 9), action);
        params.put(StringDecoder2.decode(new byte[]{}, 58), StringDecoder2.decode(new byte[]{}, 165));
        String query = ParamUtils.buildUrlParams(StringDecoder.decode(new byte[]{}, 77), params);
        // The same map goes both into the query string built above and into the jump as separate
        // parameters.
        JumpUtils.jumpToClientActivity(activity, query, activity.getPackageName(), params);
    }

    @Override
    public void handle(PayRequest payRequest) {
        Logger.i(StringDecoder2.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 232));
        AuthManager authManager = AuthManager.getInstance();
        boolean apkAbility = authManager.checkApkAbility(StringDecoder2.decode(new byte[]{}, 152));
        if (apkAbility) {
            Logger.i(StringDecoder2.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 83));
            payRequest.proceed();
        } else {
            Logger.i(StringDecoder2.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 101));
            jumpToClientActivity(payRequest);
        }
    }

}
