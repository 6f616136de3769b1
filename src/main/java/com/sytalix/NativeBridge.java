/*
 * Holds a single static LogListener and forwards each level, tag and message from dispatchLog to
 * it. It also declares static native entry points whose bodies are native code rather than Java.
 */
package com.sytalix;

import android.util.Log;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class NativeBridge {

    private static LogListener logListener;

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void dispatchLog(int level, String tag, String message) {
        // Read into a local once, so a concurrent setLogListener(null) between the check and the
        // call cannot cause a NullPointerException.
        LogListener listener = logListener;
        if (listener != null) {
            listener.onLog(level, tag, message);
        } else {
            // With no listener, the message itself is dropped and a fixed error line is logged
            // instead.
            Log.e(StringDecoder.decode(new byte[]{}, 0x33), StringDecoder2.decode(new byte[]{}, 0xc8));
        }
    }

    public static native void XHFyry();

    public static native void gAWxBLFnOGnxAhYLiyJ(String first, String second, String third, String fourth);

    public static native void pFlLyX();

    public static native void IKMjd(int index, int param);

    public static native void CQGgCXeAzNuRf();

    public static native void cfoe(int index, int param);

    public static native void mgtwDoUcpWdCJURX(int param);

    public static native void RmIUpdNSqQ();

    public static native void rqupDmEmdH(int index, float param);

    public static native void jgEnDlIEzMKfX(int param);

    public static native void YpoObTCcJ();

    public interface LogListener {
        void onLog(int level, String tag, String message);
    }
}
