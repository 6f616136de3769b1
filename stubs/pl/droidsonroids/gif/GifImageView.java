// Stands in for android-gif-drawable's GifImageView (its GIF decoder is a native library that
// cannot load on this JVM): an ImageView that shows a GIF resource's first frame through the framework.
package pl.droidsonroids.gif;

import android.content.Context;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }
}
