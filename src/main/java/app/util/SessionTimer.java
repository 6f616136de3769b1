/*
 * Keeps the first-install time and the current session's start time in a shared instance from
 * InstanceProvider. init must run before either getter; until then both fields are 0 and the
 * getters measure from the epoch. init reads the stored install time, stores now when it reads 0,
 * and records now as the session start.
 */
package app.util;

import app.util.instance.InstanceProvider;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class SessionTimer extends InstanceProvider {
    public static SessionTimer sharedInstance() {
        return (SessionTimer) InstanceProvider.getInstance(SessionTimer.class);
    }

    public long installTime;
    public long sessionStart;

    public int getSessionSeconds() {
        long now = System.currentTimeMillis();
        // A clock that moved back before sessionStart gives 0. Integer division drops partial
        // seconds, so a start at 10,000 ms and a now of 12,500 ms give 2.
        if (now > sessionStart) {
            return (int) ((now - sessionStart) / 1000);
        }
        return 0;
    }


    public long getElapsedMillis() {
        long now = System.currentTimeMillis();
        if (now > installTime) {
            return now - installTime;
        }
        return 0;
    }

    public void init() {
        long now = System.currentTimeMillis();
        long installMillis = MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 209), 0);
        // A stored value of 0 is taken to mean no install time yet, so the current time is written
        // and used instead.
        if (installMillis == 0) {
            MmkvStore.putLong(StringDecoder.decode(new byte[]{}, 123), now);
            installMillis = now;
        }
        installTime = installMillis;
        long lastStartMillis = MmkvStore.getLong(StringDecoder2.decode(new byte[]{}, 211), 0);

        // The session start is stored as well as kept in memory, so a later init overwrites it
        // with the new start time.
        MmkvStore.putLong(StringDecoder2.decode(new byte[]{}, 41), now);
        sessionStart = now;
    }
}
