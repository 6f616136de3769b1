// Stand-in for the GDT plug-in's ImageLoader (module not part of this project): loads an image URL into a view
// with the plug-in's image task (com.qq.e.comm.plugin.v.e) on a worker thread.
package com.qq.e.comm.plugin.image;

import android.widget.ImageView;

import com.qq.ads.comm.plugin.util.ThreadPools;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(String url, ImageView view) {
        if (url == null || url.length() == 0 || view == null) {
            return;
        }
        ThreadPools.cachedPoolRef.execute(new com.qq.e.comm.plugin.v.e(url, view, null, false, null));
    }
}
