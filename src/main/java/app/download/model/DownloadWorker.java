/*
 * Runs a resumable HTTP download as a WorkManager ListenableWorker. startWork wraps runDownload in
 * a future, and runDownload reads the task settings from the input data and passes downloadFile a
 * callback that completes that future with success or with the exception. downloadFile takes the
 * length of any file already at the destination as its offset and sends it in a request header.
 * The asynchronous OkHttp response then writes the body into the file from that offset, reporting
 * through EventBus events and optional notifications. The fields hold the open file, the client,
 * the pending call and counters shared by downloadFile, its callback and onStopped.
 */
package app.download.model;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.util.FileOpener;
import app.util.LogUtil;
import app.util.ParamUtils;
import app.util.notify.NotificationHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class DownloadWorker extends ListenableWorker {

    /**
     * Opened either by the resume check or lazily in onResponse; the finally block after streaming
     * closes it.
     */
    public RandomAccessFile      file;
    public OkHttpClient          client;
    /**
     * Kept so that onStopped can cancel the request in flight.
     */
    public Call                  call;
    /**
     * Bytes already on disk when the request is built; a 200 reply resets it to 0 so that writing
     * starts at offset 0.
     */
    public long                  downloadedBytes;
    /**
     * Highest whole percentage reported so far; starting at 0 means the first report comes at 1
     * percent.
     */
    public int                   lastPercent;

    public DownloadWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public void postEvent(DownloadEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Does nothing unless showNotification is true, so every caller can pass the flag straight
     * through.
     */
    public final void showNotification(boolean showNotification, String title, String body, int priority, int id, String filePath) {
        if (showNotification) {
            NotificationHelper.getInstance(getApplicationContext())
                    .showNotification(title, body, filePath, priority, id);
        }
    }

    public void downloadFile(String url, String destinationDir, long taskId, String finalTitle, String finalBody,
                             boolean showNotification, boolean openFile, int priority, int id, final Callback callback) {

        // The destination is the directory string with a fixed suffix appended by plain
        // concatenation.
        final File destinationFile = new File(destinationDir + StringDecoder.decode(new byte[]{}, 196));
        LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 191),
                StringDecoder2.decode(new byte[]{}, 123) + destinationFile.getPath());
        // Resume from whatever is already on disk
        if (destinationFile.exists() && !destinationFile.isDirectory()) {
            // The existing file's length becomes the resume offset: for example, 5,000 bytes on
            // disk gives downloadedBytes 5000.
            try {
                file = new RandomAccessFile(destinationFile, StringDecoder.decode(new byte[]{}, 244));
                downloadedBytes = file.length();
            } catch (FileNotFoundException e) {
                callback.onFailure(null, e);
            } catch (IOException e) {
                callback.onFailure(null, e);
            }
        } else {
            // With nothing usable on disk, the download starts at byte 0 and the file is opened
            // later in onResponse.
            downloadedBytes = 0;
        }
        LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 177),
                StringDecoder2.decode(new byte[]{}, 201) + downloadedBytes);

        client = new OkHttpClient();
        // The header value wraps downloadedBytes between two fixed strings, so its offset matches
        // the bytes already kept.
        Request request = new Request.Builder()
                .url(url)
                .header(StringDecoder.decode(new byte[]{}, 28),
                        StringDecoder.decode(new byte[]{}, 118) + downloadedBytes
                                + StringDecoder.decode(new byte[]{}, 168))
                .build();

        call = client.newCall(request);
        // enqueue returns at once, and the callbacks below run on an OkHttp thread, not the
        // worker's.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Kind 3 marks a failure, and the outer callback then fails the worker's future.
                postEvent(new DownloadEvent(taskId, 3, (int) taskId, e.getMessage()));
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 13),
                        StringDecoder2.decode(new byte[]{}, 180) + code);
                switch (code) {
                    case 200: // the server ignored the range and sends the whole file: write it from the start
                        downloadedBytes = 0;
                    // Case 200 falls through to here with the offset reset, so both replies share
                    // the streaming code below.
                    case 206:
                        byte[] fileReader = new byte[2048];
                        InputStream inputStream = null;
                        try {
                            long fileSize;
                            // This is the length of this body alone, the remaining part on a 206;
                            // OkHttp reports -1 when it is unknown.
                            fileSize = response.body().contentLength();

                            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 79),
                                    StringDecoder2.decode(new byte[]{}, 186) + fileSize);

                            showNotification(showNotification, finalTitle, finalBody, priority,
                                    id, url);
                            postEvent(new DownloadEvent(taskId, 0, 0,
                                                                    (int) (1f * fileSize / fileSize * 100)));

                            inputStream = response.body().byteStream();
                            // The file is null when nothing was on disk before the request.
                            if (file == null) {
                                file = new RandomAccessFile(destinationFile, StringDecoder2.decode(new byte[]{}, 21));
                            }

                            long fileSizeDownloaded = downloadedBytes;
                            // On a resume the full size is the body plus what is on disk: 5,000
                            // kept and 15,000 sent gives 20,000.
                            long total = fileSize + fileSizeDownloaded;

                            // Seeking to the offset appends after the kept bytes on a 206, and
                            // overwrites from the start on a 200.
                            file.seek(fileSizeDownloaded);

                            while (true) {
                                int read = inputStream.read(fileReader);
                                // At end of stream: finish the notification and the stored path,
                                // post kind 2 with the path, then complete the worker. The return
                                // skips the break, but the finally still closes the stream and the
                                // file.
                                if (read == -1) {
                                    completeDownload(destinationFile.getPath(), url,
                                                             showNotification, openFile);
                                    postEvent(new DownloadEvent(taskId,
                                                                           2,
                                                                           destinationFile.getPath()));
                                    callback.onResponse(call, response);
                                    return;
                                } else {
                                    fileSizeDownloaded += read;
                                    file.write(fileReader, 0, read);

                                    // Worked example: with 5,000 kept, 20,000 total and one
                                    // 2,048-byte read, 7,048 / 20,000 * 100 = 35.24, truncated to
                                    // 35.
                                    int percent = (int) (1f * fileSizeDownloaded / total * 100);
                                    // Only report when the whole percentage grows
                                    if (percent > lastPercent) {
                                        lastPercent = percent;
                                        // After the write, the file pointer equals the bytes now
                                        // on disk, and the kind 1 event reports it.
                                        long filePointer = file.getFilePointer();
                                        LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 140),
                                                StringDecoder2.decode(new byte[]{}, 145) + percent);
                                        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 176),
                                                StringDecoder2.decode(new byte[]{}, 141) + filePointer);
                                        updateNotification(percent, url, showNotification);
                                        postEvent(new DownloadEvent(taskId, 1,
                                                                               percent,
                                                                               filePointer));
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // A read or write error posts kind 3 and fails the worker's future.
                            postEvent(new DownloadEvent(taskId, 3, (int) taskId,
                                                                   e.getMessage()));
                            callback.onFailure(call, e);
                        } finally {
                            // Both streams are closed even after a failure, and errors while
                            // closing are ignored.
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                if (file != null) {
                                    file.close();
                                }
                            } catch (IOException ignore) {}
                        }
                        break;

                    // Any other status is turned into an IOException from the reason phrase and
                    // reported like a network failure.
                    default:
                        ResponseBody body = response.body();
                        if (body != null)
                            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 211),
                                    StringDecoder2.decode(new byte[]{}, 226) + body.toString());
                        IOException ioException = new IOException(response.message());
                        postEvent(new DownloadEvent(taskId,
                                                               3,
                                                               (int) taskId,
                                                               ioException.getMessage()));
                        callback.onFailure(call, ioException);
                }
            }
        });
    }


    /**
     * The download URL maps to the saved file's path in ParamUtils, and the file is opened only
     * when openFile is set.
     */
    public final void completeDownload(String filePath, String downloadUrl, boolean showNotification, boolean openFile) {
        File file = new File(filePath);
        if (showNotification) {
            NotificationHelper.getInstance(getApplicationContext())
                    .finishProgress(file, downloadUrl);
        }
        ParamUtils.putString(StringDecoder.decode(new byte[]{}, 132), downloadUrl, filePath);
        if (openFile) {
            FileOpener.openFile(getApplicationContext(), file);
        }
    }

    /**
     * Called only when the whole percentage rises, so the notification is not refreshed on every 2
     * KB read.
     */
    public final void updateNotification(int progress, String downloadUrl, boolean showNotification) {
        if (showNotification) {
            NotificationHelper.getInstance(getApplicationContext())
                    .updateProgress(progress, downloadUrl);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStopped() {
        // Cancelling makes the pending request or the body read fail with an IOException, which
        // then goes through the failure paths above.
        super.onStopped();
        LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 134));
        if (call != null) call.cancel();
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        // The future finishes when runDownload's callback calls set or setException on the
        // completer.
        return CallbackToFutureAdapter.getFuture(completer -> runDownload(completer));
    }

    /**
     * The returned object serves only as the label CallbackToFutureAdapter gives the future. The
     * download itself finishes later on the OkHttp thread.
     */
    private Object runDownload(final CallbackToFutureAdapter.Completer<ListenableWorker.Result> callback) {

        final Callback call = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.setException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.set(ListenableWorker.Result.success());
            }
        };

        // Missing values fall back to these defaults: notifications off, priority 1, id 1, taskId
        // -1 and opening the file afterwards on.
        Data inputData = getInputData();
        String url = inputData.getString(StringDecoder2.decode(new byte[]{}, 228));
        String path = inputData.getString(StringDecoder.decode(new byte[]{}, 88));
        boolean showNotification = inputData.getBoolean(StringDecoder2.decode(new byte[]{}, 198), false);
        int priority = inputData.getInt(StringDecoder2.decode(new byte[]{}, 204), 1);
        int id = inputData.getInt(StringDecoder.decode(new byte[]{}, 102), 1);

        long taskId = inputData.getLong(StringDecoder2.decode(new byte[]{}, 163), -1);

        boolean openFilePostDownload = inputData.getBoolean(StringDecoder.decode(new byte[]{}, 206), true);
        String finalTitle = inputData.getString(StringDecoder2.decode(new byte[]{}, 66));
        String finalBody = inputData.getString(StringDecoder2.decode(new byte[]{}, 0));

        downloadFile(url, path, taskId, finalTitle, finalBody, showNotification, openFilePostDownload, priority, id, call);
        return call;
    }

}
