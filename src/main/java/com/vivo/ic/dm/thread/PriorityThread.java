/*
 * Thread subclass whose constructors only forward to Thread's; run consults the shared
 * highPriority flag and adjusts the running thread before super.run() executes the Runnable passed
 * in.
 */
package com.vivo.ic.dm.thread;

import android.os.Process;

import com.vivo.ic.VLog;

import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2;
import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2;

public class PriorityThread extends Thread {
    private static final String tag = ii11Ii1_2.ii1I1111(new byte[]{}, 100);
    // When set, threads switch to thread priority 10 when they start running.
    public static boolean highPriority;

    public PriorityThread() {
    }

    public PriorityThread(Runnable r) {
        super(r);
    }

    public PriorityThread(ThreadGroup group, Runnable r) {
        super(group, r);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public PriorityThread(Runnable r, String name) {
        super(r, name);
    }

    public PriorityThread(ThreadGroup group, Runnable r, String name) {
        super(group, r, name);
    }

    public PriorityThread(ThreadGroup group, Runnable r, String name, long stackSize) {
        super(group, r, name, stackSize);
    }

    @Override
    public void run() {
        if (highPriority) {
            try {
                // The one-argument form changes only the calling thread, which is why this has to
                // happen inside run(); 10 is the value of Process.THREAD_PRIORITY_BACKGROUND.
                Process.setThreadPriority(10);
            } catch (Exception e) {
                // A failure is only logged at info level, and the task still runs at its inherited
                // priority.
                String message = ii1I1111_2.ii1I1111(new byte[]{}, 222) + e.getMessage();
                VLog.i(ii1I1111_2.ii1I1111(new byte[]{}, 126), message);
            }
        }

        super.run();
    }
}
