/*
 * Sends the pay command. It copies the order number, product name, app id and signature from the
 * PayContext into a PayParams map. It then sends the command through SdkManager together with a
 * PayCallbackListener. This handler never calls proceed() itself; the listener does that only when
 * the result code is 0.
 */
package com.vivo.sdkplugin.handler;

import com.vivo.sdkplugin.PayContext;
import com.vivo.sdkplugin.command.PayParams;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class PaymentHandler implements PayHandler {
    @Override
    public void handle(PayRequest payRequest) {
        String command = StringDecoder2.decode(new byte[]{}, 14);
        String info = StringDecoder.decode(new byte[]{}, 99);
        Logger.i(command, info);

        PayContext ctx = (PayContext) payRequest;
        // getActivity() must not be null here or this line throws NullPointerException; the
        // package name is passed along with the command.
        String packageName = ctx.getActivity().getPackageName();
        PayParams request = new PayParams();
        HashMap<String, String> params = new HashMap<String, String>();
        String cpOrderNo = ctx.getCpOrderNo();
        params.put(StringDecoder2.decode(new byte[]{}, 72), cpOrderNo);
        String productName = ctx.getProductName();
        params.put(StringDecoder2.decode(new byte[]{}, 37), productName);
        String appId = ctx.getAppId();
        params.put(StringDecoder.decode(new byte[]{}, 219), appId);

        String signature = ctx.getSignature();
        params.put(StringDecoder2.decode(new byte[]{}, 2), signature);

        request.setParams(params);
        // The listener keeps both this handler and the context, so the result can continue the
        // chain of this same request.
        com.vivo.unionsdk.session.SdkManager.getInstance().sendCommandWithPayListener(request, new PayCallbackListener(this, ctx), packageName);
    }

}
