/*
 * Loads one image url into an ImageView as a Runnable. run first waits if another task is
 * downloading the same url, then tries the in-memory bitmap cache, then the file on disk, and
 * downloads only when neither yields an image. Results and error codes are posted through
 * TaskRunner to the view and to listener b. Two static structures are shared across tasks: h holds
 * one lock object per url being downloaded, and j is a 5-entry LRU of soft bitmap references keyed
 * by url and target size.
 */
package com.qq.e.comm.plugin.v;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.util.LruCache;
import android.widget.ImageView;

import com.ex.xxzmc.vivo.R;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.ParamBuilder;
import com.qq.e.comm.plugin.I.j;
import com.qq.ads.comm.plugin.util.FileUtil2;
import com.qq.ads.comm.plugin.util.ImageUtil;
import com.qq.ads.comm.plugin.util.TaskRunner;
import com.qq.e.comm.util.FileUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class e implements Runnable {
    /**
     * Disk copy of the image, named from the url, inside FileUtil2's extra root directory.
     */
    private final File f;
    private final String c;
    private final b e_3;
    /**
     * Held weakly so a pending task does not keep the view alive; every use must allow for null.
     */
    private final WeakReference<ImageView> d;
    /**
     * When true, decoding is skipped and an empty d is delivered as the result.
     */
    private final boolean g;

    private static final ConcurrentHashMap<String, Object> h = new ConcurrentHashMap<String, Object>();
    private static final com.qq.e.comm.plugin.n.c i = new com.qq.e.comm.plugin.n.c.b().a(false).a(10000).b(10000).a();
    /**
     * Soft references can be cleared by the garbage collector, so entries may be empty; d() drops
     * such entries.
     */
    private static final LruCache<String, SoftReference<Bitmap>> j = new LruCache<String, SoftReference<Bitmap>>(5);

    public e(String url, ImageView imageView, b listener, boolean showPlaceholder, Bitmap placeholderBitmap) {
        this.c = url;
        // The placeholder goes in before loading starts, and only when the view's tag does not
        // already name this url.
        a(imageView, placeholderBitmap);
        this.d = new WeakReference<ImageView>(imageView);
        this.e_3 = listener;
        this.f = new File(FileUtil2.getExtraRootDir(), FileUtil.getFileName(url));
        this.g = showPlaceholder;
    }

    /**
     * A GIF is tried first and never cached in memory; otherwise the bitmap is decoded to the
     * view's size and cached under c(). Returns null when neither format decodes.
     */
    private d a() throws OutOfMemoryError {
        Movie gif = ImageUtil.loadGif(this.f);
        if (gif != null) {
            return new d(gif);
        }
        Bitmap loadFileIntoView = ImageUtil.loadFileIntoView(this.f, this.d.get());
        if (loadFileIntoView == null) {
            return null;
        }
        j.put(c(), new SoftReference<Bitmap>(loadFileIntoView));
        return new d(loadFileIntoView);
    }

    private void a(final int code, final Exception exception) {
        TaskRunner.post(new Runnable() {
            public void run() {
                if (e_3 != null) {
                    e_3.a(c, code, exception);
                }
            }
        });
    }

    private void a(ImageView imageView, Bitmap bitmap) {
        if (imageView != null) {
            Object tag = imageView.getTag(R.string.g20);
            if (tag == null || !tag.equals(this.c)) {
                imageView.setImageBitmap(bitmap);
                imageView.setTag(R.string.g20, this.c);
            }
        }
    }

    private void a(ImageView imageView, d dVar) {
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A GIF plays only when the view is a j. A bitmap is set only while the view's tag
            // still names this url, so a view reused for another url is not overwritten.
            if (dVar.c() && imageView instanceof j) {
                ((j) imageView).a(dVar.b());
            } else if (dVar.a() != null) {
                Object tag = imageView.getTag(R.string.g20);
                if (tag != null && tag.equals(this.c)) {
                    imageView.setImageBitmap(dVar.a());
                }
            }
        }
    }

    private void a(final d dVar, final boolean fromCache) {

        TaskRunner.post(new Runnable() {
            public void run() {
                ImageView imageView = d.get();
                a(imageView, dVar);
                if (e_3 != null) {
                    f result = new f.b().a(dVar.b()).a(dVar.a()).a(fromCache).a(f).a();
                    e_3.a(c, imageView, result);
                }
            }
        });
    }

    /**
     * Returns true when a result or error was delivered. False happens only when a cached file
     * fails to decode; the corrupt file is then deleted and run() falls through to a fresh
     * download.
     */
    private boolean a(boolean isCached) {
        if (g) {
            a(new d(), isCached);
            return true;
        }
        try {
            d decoded = a();
            if (decoded != null) {
                a(decoded, isCached);
                return true;
            } else if (isCached) {
                this.f.delete();
                return false;
            } else {
                a(102, new Exception("DecodeFailed"));
                return true;
            }
        } catch (OutOfMemoryError e) {
            // Out-of-memory while decoding is reported as code 101, and other decode failures as
            // 102.
            a(101, new Exception(e));
            return true;
        } catch (Exception e2) {
            a(102, new Exception("DecodeFailed"));
            return true;
        }
    }

    /**
     * Downloads the url into f using the shared settings i. On failure it reports event 1402202
     * with the response's b() code and throws n.d carrying b() and a().
     */
    private void b() throws com.qq.e.comm.plugin.n.d {
        com.qq.e.comm.plugin.n.j.f fileDownloadResponse = new com.qq.e.comm.plugin.n.j.f(this.c, this.f, 1, i);
        EventDispatcher.report(1402201, null);
        if (!fileDownloadResponse.d()) {
            ParamBuilder paramBuilder = new ParamBuilder();
            paramBuilder.put("", this.c);
            EventDispatcher.report(1402202, null, fileDownloadResponse.b(), paramBuilder);
            throw new com.qq.e.comm.plugin.n.d(fileDownloadResponse.b(), fileDownloadResponse.a());
        }
    }

    private String c() {
        ImageUtil.ImageSize computeTargetSize = ImageUtil.computeTargetSize(this.d.get(), 0, 0);
        // The key combines url and target size, e.g. "u_300_200", so one url shown at two sizes is
        // cached twice.
        return new StringBuilder(this.c).append("_").append(computeTargetSize.getWidth()).append("_").append(computeTargetSize.getHeight()).toString();
    }

    private Bitmap d() {
        Bitmap bitmap;
        String buildCacheKey = c();
        LruCache<String, SoftReference<Bitmap>> lruCache = j;
        SoftReference<Bitmap> softReference = lruCache.get(buildCacheKey);
        if (softReference != null) {
            bitmap = softReference.get();
        } else {
            bitmap = null;
        }
        // Entries whose bitmap was collected or recycled are removed so they are not returned
        // again.
        if (bitmap == null || bitmap.isRecycled()) {
            lruCache.remove(buildCacheKey);
            bitmap = null;
        }
        return bitmap;
    }

    private void e() {
        ConcurrentHashMap<String, Object> concurrentHashMap = h;
        Object obj = concurrentHashMap.get(this.c);
        if (obj != null) {
            synchronized (obj) {
                // Checked again under the lock, because the downloader may already have finished
                // and removed the entry.
                Object obj2 = concurrentHashMap.get(this.c);
                if (obj2 != null) {
                    try {
                        // Waits at most 5 s, which also bounds the wait when notifyAll runs before
                        // this wait begins; an interrupt just ends the wait.
                        obj2.wait(5000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        e();
        if (!this.g) {
            Bitmap memoryBitmap = d();
            if (memoryBitmap != null) {
                a(new d(memoryBitmap), true);
                return;
            }
        }
        // An existing file that decodes ends the task; a missing or undecodable file leads to a
        // download.
        if (!(this.f.exists() && a(true))) {
            // One download per url at a time; other tasks for it wait in e()
            ConcurrentHashMap<String, Object> concurrentHashMap = h;
            // putIfAbsent makes every concurrent task for one url share a single lock object.
            Object created = new Object(), held = concurrentHashMap.putIfAbsent(this.c, created);
            Object obj = held != null ? held : created;
            synchronized (obj) {
                try {
                    b();
                    a(false);
                } catch (com.qq.e.comm.plugin.n.d e2) {
                    a(e2.a(), e2);
                } finally {
                    // Removing the entry before waking waiters lets them continue run() and find
                    // the new file rather than wait again.
                    h.remove(this.c);
                    obj.notifyAll();
                }
            }
        }
    }

    /**
     * Static accessors let other classes read this task's listener, url, file and view reference,
     * and apply a result to a view.
     */
    public static b a(e imageLoadTask) {
        return imageLoadTask.e_3;
    }

    public static String b(e imageLoadTask) {
        return imageLoadTask.c;
    }

    public static File d(e imageLoadTask) {
        return imageLoadTask.f;
    }

    public static WeakReference c(e imageLoadTask) {
        return imageLoadTask.d;
    }

    public static void a(e imageLoadTask, ImageView imageView, d dVar) {
        imageLoadTask.a(imageView, dVar);
    }
}
