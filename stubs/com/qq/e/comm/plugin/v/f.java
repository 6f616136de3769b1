// Stand-in for the GDT plug-in's image-load result (module not part of this project): what was shown, whether it
// came from a cache, and the cache file; built by its builder b.
package com.qq.e.comm.plugin.v;

import android.graphics.Bitmap;
import android.graphics.Movie;

import java.io.File;

public class f {
    public Movie movie;
    public Bitmap bitmap;
    public boolean fromCache;
    public File file;

    public static class b {
        private final f result = new f();

        public b a(Movie movie) {
            result.movie = movie;
            return this;
        }

        public b a(Bitmap bitmap) {
            result.bitmap = bitmap;
            return this;
        }

        public b a(boolean fromCache) {
            result.fromCache = fromCache;
            return this;
        }

        public b a(File file) {
            result.file = file;
            return this;
        }

        public f a() {
            return result;
        }
    }
}
