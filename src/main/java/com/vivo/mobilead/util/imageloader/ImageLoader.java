/*
 * Entry point for loading images by URL. loadImage rejects empty URLs with a posted error and
 * hands every other URL to a LoadRunnable on TaskExecutor. A static map from URL to in-flight
 * ImageLoadTask is shared with LoadRunnable so requests for the same URL merge. A private
 * HandlerThread supplies the Handler on which LoadRunnable removes finished tasks from that map,
 * one at a time.
 */
package com.vivo.mobilead.util.imageloader;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.ThreadUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.image.loader.callback.ImageCallback;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {
    /**
     * Keyed by URL; LoadRunnable puts a task here before submitting it and removes it through the
     * handler once the load ends.
     */
    private static ConcurrentHashMap<String, ImageLoadTask> tasks = new ConcurrentHashMap<>();

    private Handler handler;
    private static volatile ImageLoader instance;
    private HandlerThread workerThread;

    /**
     * The thread is started before its looper is read, so the Handler is bound to a running
     * looper; nothing in this class quits the thread.
     */
    private ImageLoader() {
        workerThread = new HandlerThread(StringDecoder2.decode(new byte[]{}, 20));
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    public static ConcurrentHashMap<String, ImageLoadTask> getTasks() {
        return tasks;
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public static Handler getHandler(ImageLoader imageLoader) {
        return imageLoader.handler;
    }

    public void load(String imageUrl) {
        // Loads without a callback, which only fills the disk cache.
        loadImage(imageUrl, null);
    }

    public void loadImage(final String url, final ImageCallback callback) {
        // Errors are reported by callback instead of thrown: error 40219 is posted through
        // ThreadUtil, and with a null callback nothing happens.
        if (TextUtils.isEmpty(url)) {
            ThreadUtil.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (callback != null) {
                        VivoAdError error = new VivoAdError(
                                StringDecoder.decode(new byte[]{},
                                        245),
                                40219);
                        callback.onError(error);
                    }
                }
            });
            return;
        }
        TaskExecutor.execute(new LoadRunnable(this, url, callback));
    }

}
