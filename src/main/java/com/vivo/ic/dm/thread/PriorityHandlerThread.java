/*
 * HandlerThread whose one-argument constructor picks Android thread priority 10 when
 * PriorityThread.highPriority is set and 0 otherwise, logging the choice; the flag is read once,
 * at construction.
 */
package com.vivo.ic.dm.thread;

import android.os.HandlerThread;

import com.vivo.ic.VLog;

import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2;

public class PriorityHandlerThread extends HandlerThread {
    private static final String logTag;

    public PriorityHandlerThread(String name) {
        // 10 and 0 are the values of Process.THREAD_PRIORITY_BACKGROUND and
        // THREAD_PRIORITY_DEFAULT.
        super(name, shouldUseHighPriority(name) ? 10 : 0);
    }

    public PriorityHandlerThread(String name, int priority) {
        super(name, priority);
    }

    private static boolean shouldUseHighPriority(String name) {
        boolean returnValue = PriorityThread.highPriority;
        VLog.d(ii1I1111_2.ii1I1111(new byte[]{}, 125), ii1I1111_2.ii1I1111(new byte[]{}, 191) + returnValue
                + ii1I1111_2.ii1I1111(new byte[]{}, 175) + name);
        return returnValue;
    }

    static {
        logTag = null;
    }
}
