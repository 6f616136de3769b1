// Stands in for the AIDL interface of the login/pay service app that the SDK client binds.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ExecuteServiceAIDL extends IInterface {
    String DESCRIPTOR = "com.vivo.plugin.aidl.ExecuteServiceAIDL";

    void registerClient(IClient client, String packageName, int appType, int registerMode, int sdkVersion) throws RemoteException;

    void doCommand(String commandKey, String jsonArg, String packageName, int sdkVersion) throws RemoteException;

    boolean checkApkAbility(String ability, String arg1, String arg2) throws RemoteException;

    abstract class Stub extends Binder implements ExecuteServiceAIDL {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ExecuteServiceAIDL asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ExecuteServiceAIDL ? (ExecuteServiceAIDL) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
