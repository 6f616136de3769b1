/*
 * Tracks the latest scheduled time of ordinary messages and, after each dispatch, arms a delayed
 * quit message once that time has passed. sendMessageAtTime cancels the pending quit whenever a
 * later message is scheduled. When the quit message is handled, the handler asks ThreadManager to
 * drop it and quit its looper, and the quit flag then stops any further arming.
 */
package com.vivo.ic.dm.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2;
import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2;

/**
 * Handler that removes its thread from {@link ThreadManager} once no message
 * has been scheduled for ten seconds.
 */
public class IdleQuitHandler extends Handler {
    private static final boolean enabled;
    private static final String logTag;
    private static final int IDLE_TIMEOUT_MS;
    private static final int QUIT_WHAT;
    private final String threadName;
    private boolean quit;
    private long lastMessageTime;

    public IdleQuitHandler(String name, Looper looper) {
        super(looper);
        this.quit = false;
        this.lastMessageTime = -1L;
        this.threadName = name;
        this.log(ii11Ii1_2.ii1I1111(new byte[]{}, 173));
    }

    private void scheduleQuit() {
        if (!this.quit) {
            // Example: last scheduled 5000 and now 5200 gives 200, so the quit is due at 15200; a
            // message still scheduled for 8000 gives a negative delta and no quit until that
            // message has run.
            long delta = SystemClock.uptimeMillis() - this.lastMessageTime;
            this.log(ii1I1111_2.ii1I1111(new byte[]{}, 103) + delta + ii1I1111_2.ii1I1111(new byte[]{}, 246));
            if (delta >= 0L) {
                this.removeMessages(QUIT_WHAT);
                this.sendEmptyMessageDelayed(QUIT_WHAT, 10000L);
            }
        }

    }

    @Override
    public void dispatchMessage(Message msg) {
        this.log(ii11Ii1_2.ii1I1111(new byte[]{}, 6) + msg.what);
        super.dispatchMessage(msg);
        this.scheduleQuit();

    }

    @Override
    public void handleMessage(Message msg) {
        this.log(ii11Ii1_2.ii1I1111(new byte[]{}, 186) + msg.what);
        // Callers must not use -27 as a what code, because it is taken as the quit signal;
        // runnable posts never reach here, since dispatchMessage hands them to their callback.
        if (msg.what == QUIT_WHAT) {
            ThreadManager.getInstance().removeHandler(this.threadName);
            this.removeMessages(QUIT_WHAT);

            this.quit = true;
        } else {
            super.handleMessage(msg);
        }

    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        this.log(ii11Ii1_2.ii1I1111(new byte[]{}, 93) + msg.what);
        // Track the latest scheduled time and postpone the pending quit.
        if (msg.what != QUIT_WHAT && this.lastMessageTime < uptimeMillis) {
            this.lastMessageTime = uptimeMillis;
            this.removeMessages(QUIT_WHAT);
        }

        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    private void log(String debug) {
        debug = this.threadName + ii11Ii1_2.ii1I1111(new byte[]{}, 138) + debug;
        VLog.d(ii1I1111_2.ii1I1111(new byte[]{}, 25), debug);
    }

    static {
        enabled = true;
        logTag = null;
        IDLE_TIMEOUT_MS = 10000;
        QUIT_WHAT = -27;
    }
}
