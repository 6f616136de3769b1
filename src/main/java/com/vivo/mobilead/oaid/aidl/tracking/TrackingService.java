/*
 * Binder client for a service that reports an identifier string and whether tracking is limited.
 * asInterface hands back the in-process implementation when the binder's queryLocalInterface
 * supplies one, and otherwise wraps the binder in a Proxy. Each Proxy method writes the interface
 * token into a fresh Parcel and calls transact synchronously (code 1 for getIdentifier, 2 for
 * isTrackingLimited). It falls back to the static sDefaultImpl when the remote leaves the code
 * unhandled, and it reads the typed result after checking for a remote exception.
 */
package com.vivo.mobilead.oaid.aidl.tracking;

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
public interface TrackingService extends IInterface {


    abstract class Stub extends Binder implements TrackingService {

        public Stub(){

        }


        /**
         * A null binder yields null. The instanceof check keeps an unrelated local interface
         * registered under the queried descriptor from being cast, and sends such a binder down
         * the Proxy path instead.
         */
        public static TrackingService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(StringDecoder2.decode(new byte[]{}, 166));
            if (((iin != null) && (iin instanceof TrackingService))) {
                return ((TrackingService) iin);
            }
            return new TrackingService.Stub.Proxy(obj);
        }

        /**
         * Exposes the static fallback; callers get null unless Proxy.sDefaultImpl has been
         * assigned.
         */
        public static TrackingService getDefaultImpl() {
            return TrackingService.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Each method obtains its own Parcels, so a Proxy keeps no per-call state in fields beyond
         * the remote binder.
         */
        public static class Proxy implements TrackingService {
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Asks the remote whether tracking is limited and decodes the int reply as a boolean.
             */
            @Override
            public boolean isTrackingLimited() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    byte[] bytes = new byte[73];
                    bytes[0] = 117;
                    bytes[1] = 100;
                    bytes[2] = 97;
                    bytes[3] = 55;
                    bytes[4] = 108;
                    bytes[5] = 101;
                    bytes[6] = 67;
                    bytes[7] = 80;
                    bytes[8] = 54;
                    bytes[9] = 52;
                    bytes[10] = 76;
                    bytes[11] = 120;
                    bytes[12] = 51;
                    bytes[13] = 55;
                    bytes[14] = 68;
                    bytes[15] = 65;
                    bytes[16] = 112;
                    bytes[17] = 99;
                    bytes[18] = 117;
                    bytes[19] = 118;
                    bytes[20] = 121;
                    bytes[21] = 114;
                    bytes[22] = 122;
                    bytes[23] = 86;
                    bytes[24] = 116;
                    bytes[25] = 116;
                    bytes[26] = 80;
                    bytes[27] = 57;
                    bytes[28] = 110;
                    bytes[29] = 80;
                    bytes[30] = 87;
                    bytes[31] = 82;
                    bytes[32] = 47;
                    bytes[33] = 100;
                    bytes[34] = 79;
                    bytes[35] = 99;
                    bytes[36] = 55;
                    bytes[37] = 73;
                    bytes[38] = 110;
                    bytes[39] = 110;
                    bytes[40] = 111;
                    bytes[41] = 56;
                    bytes[42] = 97;
                    bytes[43] = 119;
                    bytes[44] = 50;
                    bytes[45] = 98;
                    bytes[46] = 114;
                    bytes[47] = 102;
                    bytes[48] = 108;
                    bytes[49] = 118;
                    bytes[50] = 75;
                    bytes[51] = 88;
                    bytes[52] = 43;
                    bytes[53] = 89;
                    bytes[54] = 51;
                    bytes[55] = 107;
                    bytes[56] = 103;
                    bytes[57] = 117;
                    bytes[58] = 117;
                    bytes[59] = 79;
                    bytes[60] = 47;
                    bytes[61] = 75;
                    bytes[62] = 47;
                    bytes[63] = 75;
                    bytes[64] = 117;
                    bytes[65] = 77;
                    bytes[66] = 54;
                    bytes[67] = 110;
                    bytes[68] = 120;
                    bytes[69] = 75;
                    bytes[70] = 69;
                    bytes[71] = 61;
                    bytes[72] = 10;
                    _data.writeInterfaceToken(StringDecoder2.decode(bytes, 218));
                    // Code 2 must match the number the serving side assigns to this method, and
                    // flags 0 mean the thread waits for the reply.
                    boolean _status = remote.transact(2, _data, _reply, 0);
                    if (((!_status) && (TrackingService.Stub.getDefaultImpl() != null))) {
                        // Reached only when transact returns false and a fallback exists. The
                        // fallback's answer is returned unchanged, and finally still recycles both
                        // Parcels.
                        return TrackingService.Stub.getDefaultImpl().isTrackingLimited();
                    }
                    _reply.readException();
                    // readException has already consumed the reply header, so the next int is the
                    // result: 0 maps to false and any other value to true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Fetches the identifier string with transaction code 1, using the same token,
             * fallback and recycle steps as isTrackingLimited.
             */
            @Override
            public String getIdentifier() throws RemoteException {
                Parcel _data = android.os.Parcel.obtain();
                Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 1));
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    if (((!_status) && (TrackingService.Stub.getDefaultImpl() != null))) {
                        return TrackingService.Stub.getDefaultImpl().getIdentifier();
                    }
                    // A remote failure is rethrown here as an exception rather than being read as
                    // an identifier.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both Parcels return to the pool on every exit path, including the delegated
                    // return and a thrown exception.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            /**
             * One static field for the whole process, so setting it changes the fallback used by
             * every TrackingService Proxy.
             */
            public static TrackingService sDefaultImpl;

        }
    }

    /**
     * 是否限制追踪
     */
    boolean isTrackingLimited()  throws RemoteException;

    /**
     * 获取标识符
     */
    String getIdentifier() throws RemoteException;

}
