package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.session.SdkManager;

// The service's answer to a payment: result code and order numbers.
public class PayResultReply extends Callback {
    public static final int ID = 20002;

    public PayResultReply() {
        super(ID);
    }

    public static void dispatch(String code, String cpOrderNumber, String transNo, String price) {
        SdkManager manager = SdkManager.getInstance();
        OrderResultInfo info = new OrderResultInfo.Builder().cpOrderNumber(cpOrderNumber).transNo(transNo).productPrice(price).build();
        boolean byCpOrder = cpOrderNumber != null && SdkManager.getPendingPayCallbacks(manager).containsKey(cpOrderNumber);
        manager.handleOrderResult(info, code, byCpOrder);
    }

    @Override
    public void doExec(Context context, boolean isPassVerify) {
        dispatch(getParam("code"), getParam("cpOrderNumber"), getParam("transNo"), getParam("orderAmount"));
    }
}
