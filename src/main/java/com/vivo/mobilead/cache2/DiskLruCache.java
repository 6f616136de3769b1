package com.vivo.mobilead.cache2;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A size-bounded file cache: each entry is the files "key.index" in one directory; a write
 * goes to "key.index.tmp" and becomes visible on commit, after which the least recently
 * used entries are removed until the directory fits maxSize.
 */
public final class DiskLruCache implements Closeable {
    private final File directory;
    private final int valueCount;
    private final long maxSize;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    public static void closeSnapshot(Snapshot snapshot) {
        if (snapshot != null) {
            snapshot.close();
        }
    }

    private File clean(String key, int i) {
        return new File(directory, key + "." + i);
    }

    /** The entry's file at index i, or null when the entry is absent. */
    public synchronized File getFile(String key, int i) {
        File f = clean(key, i);
        if (!f.exists()) return null;
        f.setLastModified(System.currentTimeMillis());
        return f;
    }

    public synchronized Snapshot get(String key) throws IOException {
        InputStream[] ins = new InputStream[valueCount];
        long[] lengths = new long[valueCount];
        for (int i = 0; i < valueCount; i++) {
            File f = clean(key, i);
            if (!f.exists()) {
                for (InputStream in : ins) {
                    if (in != null) in.close();
                }
                return null;
            }
            f.setLastModified(System.currentTimeMillis());
            try {
                ins[i] = new FileInputStream(f);
            } catch (FileNotFoundException e) {
                for (InputStream in : ins) {
                    if (in != null) in.close();
                }
                return null;
            }
            lengths[i] = f.length();
        }
        return new Snapshot(ins, lengths);
    }

    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    public synchronized boolean remove(String key) {
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            removed |= clean(key, i).delete();
        }
        return removed;
    }

    public synchronized void flush() {
        trimToSize();
    }

    @Override
    public synchronized void close() {
        trimToSize();
    }

    private void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) return;
        long size = 0;
        for (File f : files) size += f.length();
        if (size <= maxSize) return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (size <= maxSize) break;
            if (f.getName().endsWith(".tmp")) continue;
            long len = f.length();
            if (f.delete()) size -= len;
        }
    }

    public final class Snapshot implements Closeable {
        private final InputStream[] ins;
        private final long[] lengths;

        private Snapshot(InputStream[] ins, long[] lengths) {
            this.ins = ins;
            this.lengths = lengths;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                try {
                    if (in != null) in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    File tmp = new File(directory, key + "." + i + ".tmp");
                    File dst = clean(key, i);
                    if (tmp.exists()) {
                        dst.delete();
                        if (!tmp.renameTo(dst)) throw new IOException("cannot commit " + dst);
                    }
                }
                trimToSize();
            }
        }

        public void abort() {
            for (int i = 0; i < valueCount; i++) {
                new File(directory, key + "." + i + ".tmp").delete();
            }
        }
    }
}
