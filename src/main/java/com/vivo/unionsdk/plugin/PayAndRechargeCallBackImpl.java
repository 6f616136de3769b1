package com.vivo.unionsdk.plugin;

import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.unionsdk.cmd.PayResultReply;

// Payment results of older service versions.
public class PayAndRechargeCallBackImpl extends IPayAndRechargeCallBack.Stub {
    private final ServiceBinder owner;

    public PayAndRechargeCallBackImpl(ServiceBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(String code, String cpOrderNumber, String transNo) {
        PayResultReply.dispatch(code, cpOrderNumber, transNo, null);
    }
}
