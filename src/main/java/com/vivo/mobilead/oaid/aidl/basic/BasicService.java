/*
 * Wraps a Binder connection to a service that returns an OAID string, so callers can invoke
 * getOAID as a plain method. asInterface picks between the in-process object and a Proxy. The
 * Proxy writes an interface token into a Parcel, sends transaction code 1 and reads back a string,
 * and it falls back to the static sDefaultImpl when the remote does not handle the call.
 */
package com.vivo.mobilead.oaid.aidl.basic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * 对外提供获取 OAID 能力
 */
public interface BasicService extends IInterface {


    abstract class Stub extends Binder implements BasicService {

        public Stub(){

        }

        /**
         * A null binder gives null. A binder from this process that answers queryLocalInterface
         * with a BasicService is returned as is, and any other binder is wrapped in a new Proxy.
         */
        public static BasicService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(StringDecoder2.decode(new byte[]{}, 89));
            if (((iin != null) && (iin instanceof BasicService))) {
                return ((BasicService) iin);
            }
            return new BasicService.Stub.Proxy(obj);

        }

        public static BasicService getDefaultImpl() {
            return BasicService.Stub.Proxy.sDefaultImpl;
        }

        public static class Proxy implements BasicService {
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
            @Override
            public String getOAID() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 27));
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    // Delegates only when transact reports the code as unhandled and a default
                    // implementation is set; without a default, the reply is still read after a
                    // false status.
                    if (((!_status) && (BasicService.Stub.getDefaultImpl() != null))) {
                        return BasicService.Stub.getDefaultImpl().getOAID();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static BasicService sDefaultImpl;
        }
    }

    /**
     * 直接获取 OAID
     *
     * @return OAID
     */
    String getOAID() throws RemoteException;

}
