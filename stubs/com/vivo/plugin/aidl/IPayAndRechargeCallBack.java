// Stands in for the login/pay service app's AIDL callback for payment results (older service versions).
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IPayAndRechargeCallBack extends android.os.IInterface {
    void onPayResult(String code, String cpOrderNumber, String transNo) throws RemoteException;

    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
