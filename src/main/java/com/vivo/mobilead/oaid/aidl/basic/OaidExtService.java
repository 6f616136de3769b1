/*
 * Client side of a two-method Binder interface that reports an OAID string and whether that OAID
 * is available. asInterface returns the local object when the binder lives in this process and a
 * Proxy otherwise. Each Proxy method packs the interface token into a Parcel, sends a synchronous
 * transaction (code 1 for getOAID, 3 for isSupport), unpacks the reply and recycles both Parcels.
 * sDefaultImpl, read through getDefaultImpl, is shared by all Proxy instances and takes over a
 * call whose transaction the remote leaves unhandled.
 */
package com.vivo.mobilead.oaid.aidl.basic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.strings.StringDecoder2;

/**
 * 对外提供获取 OAID 能力
 */
public interface OaidExtService extends IInterface {


    abstract class Stub extends Binder implements OaidExtService {

        public Stub(){

        }

        public static OaidExtService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(StringDecoder2.decode(new byte[]{}, 24));
            if (((iin != null) && (iin instanceof OaidExtService))) {
                return ((OaidExtService) iin);
            }
            return new OaidExtService.Stub.Proxy(obj);

        }

        /**
         * Reads the one static fallback shared by every Proxy; it stays null until some caller
         * assigns Proxy.sDefaultImpl.
         */
        public static OaidExtService getDefaultImpl() {
            return OaidExtService.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Holds only the remote binder, so a Proxy is cheap to create, and asBinder hands back the
         * same IBinder it was built with.
         */
        public static class Proxy implements OaidExtService {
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
                Parcel _data = Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 84));
                    // With flags 0 the call blocks until the remote returns, and a dead remote
                    // surfaces as a RemoteException thrown from transact.
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    if (((!_status) && (OaidExtService.Stub.getDefaultImpl() != null))) {
                        return OaidExtService.Stub.getDefaultImpl().getOAID();
                    }
                    // Rethrows an exception the remote wrote into the reply before the result is
                    // read; the string follows that exception header in the reply.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public boolean isSupport() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    byte[] bytes = new byte[57];
                    bytes[0] = 52;
                    bytes[1] = 111;
                    bytes[2] = 51;
                    bytes[3] = 103;
                    bytes[4] = 122;
                    bytes[5] = 114;
                    bytes[6] = 84;
                    bytes[7] = 66;
                    bytes[8] = 113;
                    bytes[9] = 73;
                    bytes[10] = 98;
                    bytes[11] = 105;
                    bytes[12] = 104;
                    bytes[13] = 47;
                    bytes[14] = 71;
                    bytes[15] = 89;
                    bytes[16] = 43;
                    bytes[17] = 53;
                    bytes[18] = 55;
                    bytes[19] = 51;
                    bytes[20] = 107;
                    bytes[21] = 43;
                    bytes[22] = 67;
                    bytes[23] = 70;
                    bytes[24] = 57;
                    bytes[25] = 52;
                    bytes[26] = 72;
                    bytes[27] = 111;
                    bytes[28] = 105;
                    bytes[29] = 43;
                    bytes[30] = 55;
                    bytes[31] = 65;
                    bytes[32] = 105;
                    bytes[33] = 99;
                    bytes[34] = 50;
                    bytes[35] = 111;
                    bytes[36] = 51;
                    bytes[37] = 114;
                    bytes[38] = 102;
                    bytes[39] = 85;
                    bytes[40] = 115;
                    bytes[41] = 100;
                    bytes[42] = 105;
                    bytes[43] = 56;
                    bytes[44] = 57;
                    bytes[45] = 90;
                    bytes[46] = 118;
                    bytes[47] = 118;
                    bytes[48] = 105;
                    bytes[49] = 118;
                    bytes[50] = 105;
                    bytes[51] = 101;
                    bytes[52] = 47;
                    bytes[53] = 53;
                    bytes[54] = 122;
                    bytes[55] = 53;
                    bytes[56] = 10;
                    // The token is written first because a generated AIDL stub on the receiving
                    // side checks it before reading any arguments; this call sends no arguments
                    // after it.
                    _data.writeInterfaceToken(StringDecoder2.decode(bytes, 129));
                    boolean _status = remote.transact(3, _data, _reply, 0);
                    if (((!_status) && (OaidExtService.Stub.getDefaultImpl() != null))) {
                        return OaidExtService.Stub.getDefaultImpl().isSupport();
                    }
                    _reply.readException();
                    // The remote sends the boolean as an int, so any non-zero value reads as true:
                    // 1 gives true and 0 gives false.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            /**
             * Public and static, so one assignment affects every Proxy of this interface in the
             * process; it is consulted only after a transaction returns false.
             */
            public static OaidExtService sDefaultImpl;
        }
    }

    /**
     * 直接获取 OAID
     *
     * @return OAID
     */
    String getOAID() throws RemoteException;

    /**
     * 是否支持获取 OAID
     */
    boolean isSupport() throws RemoteException;

}
