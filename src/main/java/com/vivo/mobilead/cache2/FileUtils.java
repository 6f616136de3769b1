package com.vivo.mobilead.cache2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File f = new File(path);
        return f.exists() && f.delete();
    }

    /** Writes the stream to the path (through a temp file); false on any failure. */
    public static boolean writeStream(String path, InputStream is) {
        if (path == null || is == null) return false;
        File tmp = new File(path + ".tmp");
        OutputStream os = null;
        try {
            os = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) os.write(buf, 0, n);
            os.close();
            os = null;
            File dst = new File(path);
            dst.delete();
            return tmp.renameTo(dst);
        } catch (Exception e) {
            tmp.delete();
            return false;
        } finally {
            if (os != null) {
                try { os.close(); } catch (Exception ignored) { }
            }
        }
    }
}
