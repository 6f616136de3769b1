/*
 * Holds one status update for a download task: the task id, a kind code and a percentage or
 * message. The worker builds these and posts them on the EventBus, and subscribers read them
 * through the getters.
 */
package app.download.model;

public class DownloadEvent {

    // 0 start, 1 progress, 2 finished, 3 failed
    public int kind;
    public int percent;
    public String message;
    public long taskId;

    /**
     * The worker uses this with kind 0 when a response body starts streaming, passing percent 0.
     */
    public DownloadEvent(long taskId, int kind, int percent, int progress) {
        this.taskId = taskId;
        this.kind = kind;
        this.percent = percent;
    }

    /**
     * Used for kind 1 progress updates; the worker passes the file pointer after the latest write.
     */
    public DownloadEvent(long taskId, int kind, int percent, long filePointer) {
        this.taskId = taskId;
        this.kind = kind;
        this.percent = percent;
    }

    public DownloadEvent(long taskId, int kind, int id, String text) {
        this.taskId = taskId;
        this.kind = kind;
    }

    /**
     * Used with kind 2 on completion, where the message carries the saved file's path.
     */
    public DownloadEvent(long taskId, int type, String message) {
        this.taskId = taskId;
        this.kind = type;
        this.message = message;
    }

    public int getPercent() {
        return this.percent;
    }

    public int getKind() {
        return this.kind;
    }

    public String getMessage() {
        return this.message;
    }

    public long getTaskId() {
        return this.taskId;
    }

}
