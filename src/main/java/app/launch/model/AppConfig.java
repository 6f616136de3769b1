package app.launch.model;

/** One notice of NoticeDialogHelper: its name, text, title, id, when it shows (retryCount 1001/1002/1003, priority = N launches) and its button (timeoutSeconds 1 exit, 2 next). */
public class AppConfig {
    private String channelName;
    private String channelId;
    private String appKey;
    private int versionCode;
    private int retryCount;
    private int priority;
    private int timeoutSeconds;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /** The notice's id, the number its order is sorted by. */
    public int getVersionCode() {
        return versionCode;
    }

    /** The notice's title. */
    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
}
