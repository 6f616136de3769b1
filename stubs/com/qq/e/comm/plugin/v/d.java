// Stand-in for the GDT plug-in's decoded image (module not part of this project): a bitmap, a GIF movie, or nothing.
package com.qq.e.comm.plugin.v;

import android.graphics.Bitmap;
import android.graphics.Movie;

public class d {
    private Bitmap bitmap;
    private Movie movie;

    public d() {
    }

    public d(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public d(Movie movie) {
        this.movie = movie;
    }

    public Bitmap a() {
        return bitmap;
    }

    public Movie b() {
        return movie;
    }

    public boolean c() {
        return movie != null;
    }
}
