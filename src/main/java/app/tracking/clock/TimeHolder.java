/*
 * Holds one start timestamp in a lazily created shared instance; it stays 0 until some caller
 * assigns it.
 */
package app.tracking.clock;

public class TimeHolder {

    public static TimeHolder instance;

    public static TimeHolder getInstance() {
        if (instance == null) {
            instance = new TimeHolder();
        }
        return instance;
    }

    public long startTime = 0L;

}
