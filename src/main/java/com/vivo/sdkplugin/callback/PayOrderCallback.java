/*
 * Turns an incoming command with id 50203 into a VivoPayInfo and hands it to the SdkManager
 * singleton. doExec calls buildPayInfo, which first reads a status parameter and builds the order
 * only when that status equals one expected value; otherwise it returns null. On success, command
 * parameters are copied field by field into the VivoPayInfo builder, and two extra entries are
 * added to its extension map. Whatever buildPayInfo returns, including null, is passed to
 * notifyPayInfo.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class PayOrderCallback extends Callback {

    public PayOrderCallback() {
        // 50203 is the command id given to the base Callback, which ties this class to that
        // command.
        super(50203);
    }

    private VivoPayInfo buildPayInfo() {
        String status = getParam(StringDecoder2.decode(new byte[]{}, 184));
        String logMessage = StringDecoder.decode(new byte[]{}, 247) + status;
        Logger.i(StringDecoder.decode(new byte[]{}, 220), logMessage);

        // Any other status, including an absent parameter, returns null here, and doExec still
        // forwards that null to notifyPayInfo.
        if (!TextUtils.equals(status, StringDecoder2.decode(new byte[]{}, 157))) {
            return null;
        }

        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        builder.setAppId(getParam(StringDecoder.decode(new byte[]{}, 98)));
        builder.setCpOrderNo(getParam(StringDecoder.decode(new byte[]{}, 108)));
        builder.setProductName(getParam(StringDecoder.decode(new byte[]{}, 116)));
        builder.setProductDesc(getParam(StringDecoder2.decode(new byte[]{}, 255)));
        builder.setOrderAmount(getParam(StringDecoder2.decode(new byte[]{}, 197)));
        builder.setVivoSignature(getParam(StringDecoder2.decode(new byte[]{}, 39)));
        builder.setExtUid(getParam(StringDecoder2.decode(new byte[]{}, 44)));
        builder.setNotifyUrl(getParam(StringDecoder.decode(new byte[]{}, 19)));
        builder.setExpireTime(getParam(StringDecoder2.decode(new byte[]{}, 68)));
        // This extension entry uses a fixed key and a fixed value, while the entry added two lines
        // below carries a value read from the command.
        builder.appendExtParams(StringDecoder.decode(new byte[]{}, 182), StringDecoder2.decode(new byte[]{}, 254));
        String extParam = getParam(StringDecoder2.decode(new byte[]{}, 124));
        builder.appendExtParams(StringDecoder2.decode(new byte[]{}, 106), extParam);
        builder.setExtInfo(getParam(StringDecoder.decode(new byte[]{}, 61)));
        return builder.build();
    }

    @Override
    public void doExec(Context context, boolean isPassVerify) {
        VivoPayInfo payInfo = buildPayInfo();
        com.vivo.unionsdk.session.SdkManager.getInstance().notifyPayInfo(payInfo);
    }


}
