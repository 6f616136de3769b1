package app.image.loader;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    /**
     * A downloaded image too large for the 80 KB cache limit is downsampled (what the download's response does with
     * it; the load itself stops before, on the hidden delimiter of the URL's last part).
     */
    @Test
    public void largeImageIsDownsampled() {
        int[] noise = new int[800 * 600];
        Random random = new Random(1);
        for (int i = 0; i < noise.length; i++) {
            noise[i] = random.nextInt();
        }
        Bitmap image = Bitmap.createBitmap(noise, 800, 600, Bitmap.Config.ARGB_8888);
        Bitmap cached = ImageLoader.getDefault().compressBitmap(RuntimeEnvironment.getApplication(), 90, "http://127.0.0.1/ad.png", image);
        assertEquals(200, cached.getWidth());
        assertEquals(150, cached.getHeight());
    }
}
