/*
 * Base task whose run() calls safelyRun() and swallows any Throwable, logging only its message as
 * a warning so nothing escapes the thread.
 */
package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.VOpenLog;

import app.strings.StringDecoder2;

public abstract class SafeRunnable implements Runnable {
    public static final String TAG = null;

    @Override
    public void run() {
        try {
            safelyRun();
        } catch (Throwable tr) {
            VOpenLog.w(StringDecoder2.decode(new byte[]{}, 19), "" + tr.getMessage());
        }
    }

    public abstract void safelyRun();
}
