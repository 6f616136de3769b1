// Stands in for the login/pay service app's AIDL callback for signing results (older service versions).
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface ISinglePayCallBack extends android.os.IInterface {
    void onSinglePayResult(String code, String message, String cpAgreementNo) throws RemoteException;

    abstract class Stub extends Binder implements ISinglePayCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
