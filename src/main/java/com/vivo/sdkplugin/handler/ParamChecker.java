/*
 * Checks a PayContext before payment. It tests, in fixed order, the order number, activity,
 * callback, product name, app id and signature, and records a message for the first one that is
 * missing. If no message was recorded it calls proceed(); otherwise it logs the message and
 * reports verify failure 100 to AuthManager, so the chain stops.
 */
package com.vivo.sdkplugin.handler;

import android.text.TextUtils;

import com.vivo.sdkplugin.PayContext;
import com.vivo.unionsdk.session.AuthManager;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ParamChecker implements PayHandler {

    @Override
    public void handle(PayRequest payRequest) {
        Logger.i(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 53));
        PayContext ctx = (PayContext) payRequest;
        // msg stays empty only when every check passes, and that empty value is what the test
        // after the checks relies on.
        String msg = "";
        // TextUtils.isEmpty treats null and "" alike. Only the first failure is reported: if both
        // product name and app id are empty, only the product name message is logged.
        if (TextUtils.isEmpty(ctx.getCpOrderNo())) {
            msg = StringDecoder.decode(new byte[]{}, 55);
        } else if (ctx.getActivity() == null) {
            msg = StringDecoder2.decode(new byte[]{}, 191);
        } else if (ctx.getCallback() == null) {
            msg = StringDecoder.decode(new byte[]{}, 86);
        } else if (TextUtils.isEmpty(ctx.getProductName())) {
            msg = StringDecoder2.decode(new byte[]{}, 44);
        } else if (TextUtils.isEmpty(ctx.getAppId())) {
            msg = StringDecoder2.decode(new byte[]{}, 108);
        } else if (TextUtils.isEmpty(ctx.getSignature())) {
            msg = StringDecoder.decode(new byte[]{}, 255);
        }

        if (TextUtils.isEmpty(msg)) {
            Logger.w(StringDecoder2.decode(new byte[]{}, 157), StringDecoder2.decode(new byte[]{}, 64));
            payRequest.proceed();
        } else {
            msg = StringDecoder2.decode(new byte[]{}, 87) + msg;
            Logger.w(StringDecoder2.decode(new byte[]{}, 92), msg);
            // Failure goes through AuthManager rather than ctx.getCallback(), so reporting does
            // not depend on the callback, which may itself be the missing field.
            AuthManager.getInstance().onVerifyFailed(100);
        }
    }
}
