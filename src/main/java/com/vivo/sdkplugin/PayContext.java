package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.handler.AuthHandler;
import com.vivo.sdkplugin.handler.ParamChecker;
import com.vivo.sdkplugin.handler.PayHandler;
import com.vivo.sdkplugin.handler.PayRequest;
import com.vivo.sdkplugin.handler.PaymentHandler;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.session.AuthManager;

// The verify chain: ParamChecker, AuthHandler, PaymentHandler; passing the last step verifies the game.
public class PayContext implements PayRequest {
    private final AuthenticCallback callback;
    private final Activity activity;
    private final String appId;
    private final String cpOrderNo;
    private final String productName;
    private final String signature;
    private final PayHandler[] handlers = {new ParamChecker(), new AuthHandler(), new PaymentHandler()};
    private int index = -1;

    private PayContext(AuthenticCallback callback, Activity activity, String appId, String cpOrderNo, String productName, String signature) {
        this.callback = callback;
        this.activity = activity;
        this.appId = appId;
        this.cpOrderNo = cpOrderNo;
        this.productName = productName;
        this.signature = signature;
    }

    // The session id, account token and auth code of the signed-in player stand for order number, product and signature.
    public static PayContext create(AuthenticCallback callback, Activity activity, String appId, String sessionId, String token, String authCode) {
        return new PayContext(callback, activity, appId, sessionId, token, authCode);
    }

    public void start() {
        index = -1;
        proceed();
    }

    @Override
    public void proceed() {
        index++;
        if (index < handlers.length) {
            handlers[index].handle(this);
        } else {
            AuthManager.getInstance().onVerifySuccess();
        }
    }

    public AuthenticCallback getCallback() { return callback; }
    public Activity getActivity() { return activity; }
    public String getAppId() { return appId; }
    public String getCpOrderNo() { return cpOrderNo; }
    public String getProductName() { return productName; }
    public String getSignature() { return signature; }
}
