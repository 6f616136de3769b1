// Stands in for the AIDL callback through which the login/pay service app sends commands back to the SDK client.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IClient extends android.os.IInterface {
    void onCommand(String commandKey, String jsonArg) throws RemoteException;

    abstract class Stub extends Binder implements IClient {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
