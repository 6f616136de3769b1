// Stand-in for the GDT plug-in's GIF image view (module not part of this project): plays the Movie it is given.
package com.qq.e.comm.plugin.I;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.widget.ImageView;

public class j extends ImageView {
    private Movie movie;
    private long start;

    public j(Context context) {
        super(context);
    }

    public void a(Movie movie) {
        this.movie = movie;
        start = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
        canvas.save();
        canvas.scale((float) getWidth() / Math.max(1, movie.width()), (float) getHeight() / Math.max(1, movie.height()));
        movie.draw(canvas, 0, 0);
        canvas.restore();
        postInvalidateOnAnimation();
    }
}
