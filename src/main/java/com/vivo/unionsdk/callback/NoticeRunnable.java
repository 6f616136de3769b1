/*
 * Opens a client page for the activity of the owning callback's task, then reports an event for
 * that same activity.
 */
package com.vivo.unionsdk.callback;

import android.app.Activity;

import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.session.AccountManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class NoticeRunnable implements Runnable {
    public final AccountCheckCallback owner;

    public NoticeRunnable(AccountCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The activity is read through owner.task when run executes, so the page and the report
        // use the task the owner holds at that moment.
        AccountManager.getInstance().openClientPage(this.owner.task.activity, StringDecoder2.decode(new byte[0], 101), 0);
        Activity activity = this.owner.task.activity;
        ReportUtils.reportEventWithArgs(activity, StringDecoder2.decode(new byte[0], 8), new String[]{StringDecoder.decode(new byte[]{73}, 120)});
    }
}
