/*
 * Binder client for a service that answers whether an OAID is supported and returns the OAID
 * itself. asInterface resolves a binder either to the object registered in this process or to a
 * Proxy that marshals each call. Here getOAID uses transaction code 3 and isSupport uses code 1,
 * and these numbers must agree with the serving side. Both Proxy methods follow the same steps:
 * obtain two Parcels, write the interface token, transact synchronously, defer to sDefaultImpl on
 * an unhandled code, then read the reply and recycle.
 */
package com.vivo.mobilead.oaid.aidl.primary;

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
public interface OaidService extends IInterface {

    abstract class Stub extends Binder implements OaidService {

        public Stub(){

        }

        /**
         * Passing null returns null instead of a Proxy, so callers must check the result before
         * calling through it.
         */
        public static OaidService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[]{}, 173));
            if (((iin != null) && (iin instanceof OaidService))) {
                return ((OaidService) iin);
            }
            return new OaidService.Stub.Proxy(obj);
        }

        /**
         * Returns the fallback held in Proxy.sDefaultImpl, which is null until assigned.
         */
        public static OaidService getDefaultImpl() {
            return OaidService.Stub.Proxy.sDefaultImpl;
        }

        public static class Proxy implements OaidService {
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
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 225));
                    // Code 3 selects the remote's OAID method in this interface, unlike the
                    // sibling interfaces that use 1 for getOAID. Changing it would route the
                    // request elsewhere on the remote.
                    boolean _status = remote.transact(3, _data, _reply, 0);
                    // The fallback runs only when the remote returns false for an unrecognised
                    // code and a default exists. The finally block still recycles the parcels
                    // after this return.
                    if (((!_status) && (OaidService.Stub.getDefaultImpl() != null))) {
                        return OaidService.Stub.getDefaultImpl().getOAID();
                    }
                    // Must come before readString, because the reply begins with an exception
                    // header; a remote failure is thrown here instead of being misread as the
                    // OAID.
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
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    byte[] bytes = new byte[65];
                    bytes[0] = 109;
                    bytes[1] = 118;
                    bytes[2] = 87;
                    bytes[3] = 89;
                    bytes[4] = 116;
                    bytes[5] = 116;
                    bytes[6] = 101;
                    bytes[7] = 107;
                    bytes[8] = 48;
                    bytes[9] = 97;
                    bytes[10] = 75;
                    bytes[11] = 77;
                    bytes[12] = 52;
                    bytes[13] = 90;
                    bytes[14] = 76;
                    bytes[15] = 122;
                    bytes[16] = 51;
                    bytes[17] = 89;
                    bytes[18] = 55;
                    bytes[19] = 55;
                    bytes[20] = 105;
                    bytes[21] = 47;
                    bytes[22] = 117;
                    bytes[23] = 88;
                    bytes[24] = 56;
                    bytes[25] = 112;
                    bytes[26] = 47;
                    bytes[27] = 54;
                    bytes[28] = 108;
                    bytes[29] = 79;
                    bytes[30] = 67;
                    bytes[31] = 66;
                    bytes[32] = 56;
                    bytes[33] = 52;
                    bytes[34] = 114;
                    bytes[35] = 79;
                    bytes[36] = 104;
                    bytes[37] = 56;
                    bytes[38] = 80;
                    bytes[39] = 116;
                    bytes[40] = 112;
                    bytes[41] = 79;
                    bytes[42] = 67;
                    bytes[43] = 74;
                    bytes[44] = 55;
                    bytes[45] = 97;
                    bytes[46] = 122;
                    bytes[47] = 70;
                    bytes[48] = 111;
                    bytes[49] = 99;
                    bytes[50] = 50;
                    bytes[51] = 69;
                    bytes[52] = 54;
                    bytes[53] = 112;
                    bytes[54] = 55;
                    bytes[55] = 55;
                    bytes[56] = 105;
                    bytes[57] = 101;
                    bytes[58] = 43;
                    bytes[59] = 79;
                    bytes[60] = 55;
                    bytes[61] = 89;
                    bytes[62] = 103;
                    bytes[63] = 61;
                    bytes[64] = 10;
                    _data.writeInterfaceToken(StringDecoder2.decode(bytes, 249));
                    // Code 1 is the first user transaction code (IBinder.FIRST_CALL_TRANSACTION)
                    // and is paired with isSupport in this interface.
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    if (((!_status) && (OaidService.Stub.getDefaultImpl() != null))) {
                        return OaidService.Stub.getDefaultImpl().isSupport();
                    }
                    _reply.readException();
                    // Any non-zero int means supported, so 2 or -1 count as true just as 1 does.
                    _result = (0 != _reply.readInt());
                } finally {
                    // The reply is recycled before the data, both on normal return and when
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Shared by every OaidService Proxy in the process; a caller that sets it decides the
             * answer whenever a transaction comes back unhandled.
             */
            public static OaidService sDefaultImpl;


        }
    }

    /**
     * 是否支持获取 OAID
     */
    boolean isSupport() throws RemoteException;

    /**
     * 直接获取 OAID
     */
    String getOAID() throws RemoteException;

}
