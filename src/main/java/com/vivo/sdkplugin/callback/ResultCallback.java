/*
 * Reports a payment result for command 50202 to the SdkManager pay listener, but only when the
 * command passed verification; an unverified command notifies nobody.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ResultCallback extends Callback {
    public ResultCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean isPassVerify) {
        if(isPassVerify) {
            // 103 is reported when an error escapes, 104 when the result can't be read
            int errorCode = 103;
            try {
                String payType = getParam(StringDecoder2.decode(new byte[]{}, 50));
                String payResultStr = getParam(StringDecoder.decode(new byte[]{}, 173));
                String tag = StringDecoder.decode(new byte[]{}, 175);
                Logger.i(tag, StringDecoder2.decode(new byte[]{}, 67) + payType + StringDecoder2.decode(new byte[]{}, 61) + payResultStr);
                // Integer.valueOf throws NumberFormatException on a null or non-numeric result,
                // which the catch turns into 104; a result of "0" gives 0.
                errorCode = Integer.valueOf(payResultStr);
            } catch (Exception e) {
                errorCode = 104;
                String tag = StringDecoder.decode(new byte[]{}, 135);
                Logger.e(tag, StringDecoder.decode(new byte[]{}, 212) + e);
            } finally {
                // The finally block means every verified command notifies the listener exactly
                // once, with the parsed code, 104, or 103.
                com.vivo.unionsdk.session.SdkManager.getInstance().notifyPayListener(errorCode);
            }
        }
    }
}
