package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.session.SdkManager;

// The service's answer to GetRealNameInfoCommand: certified or not, and the age range (-1 when it has none).
public class RealNameInfoReply extends Callback {
    public static final int ID = 20006;

    public RealNameInfoReply() {
        super(ID);
    }

    @Override
    public void doExec(Context context, boolean isPassVerify) {
        int age = -1;
        try {
            age = Integer.parseInt(getParam("age"));
        } catch (Exception e) {
            // no age: the query failed
        }
        SdkManager.getInstance().handleRealNameInfo(Boolean.parseBoolean(getParam("certified")), age);
    }
}
