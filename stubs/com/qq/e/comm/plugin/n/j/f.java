// Stand-in for the GDT plug-in's file download (module not part of this project): GETs a URL into a file (through a
// temporary file, up to the given number of tries) and keeps the outcome: d() success, b() the HTTP status or 0,
// a() the error message.
package com.qq.e.comm.plugin.n.j;

import com.qq.e.comm.plugin.n.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class f {
    private boolean success;
    private int code;
    private String message;

    public f(String url, File file, int tries, c options) {
        for (int i = 0; i < Math.max(1, tries) && !success; i++) {
            fetch(url, file, options);
        }
    }

    private void fetch(String url, File file, c options) {
        File part = new File(file.getPath() + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(options.connectTimeout);
            conn.setReadTimeout(options.readTimeout);
            conn.setInstanceFollowRedirects(options.followRedirects);
            code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                message = "HTTP " + code;
                return;
            }
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            success = part.renameTo(file);
            message = success ? null : "rename failed";
        } catch (Exception e) {
            message = String.valueOf(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public boolean d() {
        return success;
    }

    public int b() {
        return code;
    }

    public String a() {
        return message;
    }
}
