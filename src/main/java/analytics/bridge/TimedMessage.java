/*
 * Holds a message string with a long timestamp, both plain mutable fields with setters and
 * getters.
 */
package analytics.bridge;

public class TimedMessage {
    public long timestamp; // 时间戳
    public String message; // 具体消息

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }
}
