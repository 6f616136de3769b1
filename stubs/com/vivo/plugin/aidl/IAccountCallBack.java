// Stands in for the login/pay service app's AIDL callback for account results (older service versions).
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IAccountCallBack extends android.os.IInterface {
    void onAccountLogin(String name, String openId, String authToken) throws RemoteException;

    abstract class Stub extends Binder implements IAccountCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
