// Stand-in for the VirtualView library as the vivo ad SDK renamed it (com.vivo.advv; the served
// library is com.alibaba.android:virtualview, package com.tmall.wireless.vaf): only the members the
// project calls, doing their work on plain Android views.
package com.vivo.advv.vaf.virtualview.view.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class NativeImageImp extends ImageView {
    public NativeImageImp(Context context) {
        super(context);
    }

    /** Shows an image from its file when there is one, else from its bytes. */
    public void decode2Src(byte[] data, File file) {
        if (file != null && file.exists()) {
            setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        } else if (data != null) {
            setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
    }
}
