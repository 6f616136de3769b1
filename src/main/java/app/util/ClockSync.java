package app.util;

import android.os.SystemClock;

import java.util.Date;

import app.report.core.ExecutorManager;
import app.strings.StringDecoder2;

public class ClockSync {
    public String[] serverHosts = {};

    public static ClockSync instance;
    public boolean synced = false;
    public long wallBaseMillis;
    public long elapsedBaseMillis;
    public static String logTag = "DNTimeUtils";

    public static ClockSync getInstance() {
        if (instance == null) {
            instance = new ClockSync();
        }
        return instance;
    }

    public void syncWithServers() {
        ExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                NtpProbe probe = new NtpProbe();
                // Use the first server that answers
                for (String host : ClockSync.this.serverHosts) {
                    if (probe.requestTime(host, 30000)) {
                        long ntpTimeSeconds = ((probe.getNtpTime() + SystemClock.elapsedRealtime()) - probe.getNtpTimeReference()) / 1000;
                        LogUtil.debugMessage(ClockSync.logTag, StringDecoder2.decode(new byte[]{}, 19) + ntpTimeSeconds);
                        ClockSync.this.elapsedBaseMillis = SystemClock.elapsedRealtime();
                        ClockSync.this.wallBaseMillis = System.currentTimeMillis() + probe.getClockOffset();
                        ClockSync.this.synced = true;
                        return;
                    }
                }
            }
        });
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    // Synced time when available, otherwise the device clock
    public Date now() {
        long nowElapsed = SystemClock.elapsedRealtime();
        if (this.elapsedBaseMillis != 0) {
            return new Date(this.wallBaseMillis + (nowElapsed - this.elapsedBaseMillis));
        }
        return new Date(System.currentTimeMillis() + (nowElapsed - SystemClock.elapsedRealtime()));
    }
}
