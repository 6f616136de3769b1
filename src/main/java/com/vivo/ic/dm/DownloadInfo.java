package com.vivo.ic.dm;

/** One download the manager knows: its id, URL, target file, name hint, cookie (the owner's key) and state. */
public class DownloadInfo {
    final long id;
    final String url;
    final String fileName;
    final String hint;
    final String cookie;
    volatile int status = Downloads.Impl.STATUS_PENDING;
    volatile long lastMod = System.currentTimeMillis();
    volatile long currentBytes;
    volatile long totalBytes = -1;

    DownloadInfo(long id, String url, String fileName, String hint, String cookie) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.hint = hint;
        this.cookie = cookie;
    }

    public long getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHint() {
        return hint;
    }

    public long getLastMod() {
        return lastMod;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getStatus() {
        return status;
    }
}
