/*
 * Receives the result code of the pay command that PaymentHandler sends, and uses it to steer the
 * stored PayContext. The context either proceeds along the chain, jumps to the client activity, or
 * reports failure to its callback.
 */
package com.vivo.sdkplugin.handler;

import android.app.Activity;

import com.vivo.sdkplugin.PayContext;
import com.vivo.sdkplugin.callback.PayListener;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.ParamUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class PayCallbackListener implements PayListener {
    public final PaymentHandler handler;
    public final PayContext request;

    public PayCallbackListener(PaymentHandler handler, PayContext request) {
        this.handler = handler;
        this.request = request;
    }

    // 0 continues the chain, -500 opens the client activity, anything else fails verification
    @Override
    public void onResult(int code) {
        if (code == 0) {
            request.proceed();
        } else if (code == -500) {
            // The -500 branch builds the same action 1002 jump as AuthHandler and does not call
            // proceed(), so the chain stops here.
            Activity activity = request.getActivity();
            HashMap<String, String> params = new HashMap<String, String>();
            String action = String.valueOf(1002);
            params.put(StringDecoder.decode(new byte[]{}, 153), action);
            params.put(StringDecoder.decode(new byte[]{}, 207), StringDecoder2.decode(new byte[]{}, 74));
            String query = ParamUtils.buildUrlParams(StringDecoder2.decode(new byte[]{}, 153), params);
            JumpUtils.jumpToClientActivity(activity, query, activity.getPackageName(), params);
        } else {
            // Any other code, positive or negative, is passed to verifyFailed unchanged.
            request.getCallback().verifyFailed(code);
        }
    }
}
