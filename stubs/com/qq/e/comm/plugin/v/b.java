// Stand-in for the GDT plug-in's image-load listener (module not part of this project): told of a failure (code)
// or of the image shown in a view.
package com.qq.e.comm.plugin.v;

import android.widget.ImageView;

public interface b {
    void a(String url, int code, Exception e);

    void a(String url, ImageView view, f result);
}
