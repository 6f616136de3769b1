package com.vivo.ic.dm;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;
import com.vivo.mobilead.manager.AdSdkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's download manager: start(values) queues a download of COLUMN_URI into the cache dir (file named by
 * COLUMN_FILE_NAME_HINT) or into COLUMN_DATA when it names the file, run on the ic worker threads; pause keeps the partial file, resume continues it with a
 * Range request, cancel forgets the download. queryDownloads lists them oldest first, filtered by cookie.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final DownloadManager INSTANCE = new DownloadManager();

    /** Told of each download's progress and status changes, on the download's thread. */
    public interface DownloadListener {
        void onDownloadChanged(DownloadInfo info);
    }

    private final List<DownloadInfo> downloads = new ArrayList<>();
    private final List<DownloadListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.Map<Long, Object> runTokens = new java.util.HashMap<>();
    private long nextId = 1;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public long start(ContentValues values) {
        String url = values.getAsString(Downloads.Impl.COLUMN_URI);
        Context context = AdSdkManager.getInstance().getContext();
        if (TextUtils.isEmpty(url) || context == null) {
            VLog.e(TAG, "no url or context, download not started");
            return -1L;
        }
        String hint = values.getAsString(Downloads.Impl.COLUMN_FILE_NAME_HINT);
        String name = TextUtils.isEmpty(hint) ? String.valueOf(url.hashCode() & 0x7fffffff) : hint;
        DownloadInfo info;
        synchronized (downloads) {
            String data = values.getAsString(Downloads.Impl.COLUMN_DATA);
            info = new DownloadInfo(nextId++, url, TextUtils.isEmpty(data) ? new File(context.getCacheDir(), name).getPath() : data, hint,
                    values.getAsString(Downloads.Impl.COLUMN_COOKIE_DATA));
            downloads.add(info);
        }
        run(info);
        return info.id;
    }

    public void addDownloadListener(DownloadListener listener) {
        listeners.add(listener);
    }

    private void notifyChanged(DownloadInfo info) {
        for (DownloadListener listener : listeners) {
            listener.onDownloadChanged(info);
        }
    }

    public void pause(long id) {
        DownloadInfo info = find(id);
        if (info != null && !Downloads.Impl.isStatusSuccess(info.status)) {
            info.status = Downloads.Impl.STATUS_PAUSED_BY_APP;
        }
    }

    public void resume(long id) {
        DownloadInfo info = find(id);
        if (info != null && (Downloads.Impl.isStatusPause(info.status) || Downloads.Impl.isStatusError(info.status))) {
            run(info);
        }
    }

    public void cancel(long id) {
        synchronized (downloads) {
            DownloadInfo info = find(id);
            if (info != null) {
                info.status = Downloads.Impl.STATUS_UNKNOWN_ERROR;
                downloads.remove(info);
            }
        }
    }

    /** selection and sortOrder are not used: the list is by id, selectionArgs[0] picks one cookie. */
    public List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        List<DownloadInfo> result = new ArrayList<>();
        synchronized (downloads) {
            for (DownloadInfo info : downloads) {
                if (selectionArgs == null || selectionArgs.length == 0 || TextUtils.equals(selectionArgs[0], info.cookie)) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    private DownloadInfo find(long id) {
        synchronized (downloads) {
            for (DownloadInfo info : downloads) {
                if (info.id == id) {
                    return info;
                }
            }
        }
        return null;
    }

    private void run(final DownloadInfo info) {
        final Object token = new Object();
        synchronized (runTokens) {
            runTokens.put(info.id, token);
        }
        info.status = Downloads.Impl.STATUS_RUNNING;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (info) {
                    if (isCurrentRun(info, token)) {
                        download(info, token);
                    }
                }
            }
        });
    }

    private boolean isCurrentRun(DownloadInfo info, Object token) {
        synchronized (runTokens) {
            return runTokens.get(info.id) == token;
        }
    }

    private void download(DownloadInfo info, Object token) {
        File file = new File(info.fileName);
        long have = file.exists() ? file.length() : 0;
        HttpURLConnection conn = null;
        try {
            URLConnection c = ConnectionFactory.getInstance().openConnection(new URL(info.url), null, 0);
            conn = (HttpURLConnection) c;
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !append) {
                if (isCurrentRun(info, token)) {
                    info.status = code >= 400 && code < 600 ? code : Downloads.Impl.STATUS_UNKNOWN_ERROR;
                }
                return;
            }
            long length = conn.getContentLength();
            info.currentBytes = append ? have : 0;
            info.totalBytes = length < 0 ? -1 : info.currentBytes + length;
            byte[] buf = new byte[8192];
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (info.status != Downloads.Impl.STATUS_RUNNING || !isCurrentRun(info, token)) {
                        return;
                    }
                    out.write(buf, 0, n);
                    info.currentBytes += n;
                    info.lastMod = System.currentTimeMillis();
                    notifyChanged(info);
                }
            }
            if (info.status == Downloads.Impl.STATUS_RUNNING && isCurrentRun(info, token)) {
                info.status = Downloads.Impl.STATUS_SUCCESS;
            }
        } catch (Exception e) {
            VLog.e(TAG, "download " + info.id + " failed: " + e);
            if (info.status == Downloads.Impl.STATUS_RUNNING && isCurrentRun(info, token)) {
                info.status = Downloads.Impl.STATUS_UNKNOWN_ERROR;
            }
        } finally {
            info.lastMod = System.currentTimeMillis();
            if (conn != null) {
                conn.disconnect();
            }
            notifyChanged(info);
        }
    }
}
