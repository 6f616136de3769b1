package image.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import ads.adapter.AdManager;
import ads.adapter.AdSlot;
import ads.view.AdViewRegistrar;
import app.image.loader.ImageLoader;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

/**
 * 工具类，用于在广告展示前预加载图片
 */
public class ImagePreloader {
    /**
     * 预加载广告所需的图片，成功后更新广告尺寸信息，失败时上报错误
     *
     * @param slot 广告槽位对象
     */
    public static void preloadImage(final AdSlot slot) {
        if (slot == null) {
            return;
        }

        final AdViewRegistrar registrar = AdManager.getInstance().getViewRegistrar(slot);
        if (registrar == null) {
            slot.reportFailure(StringDecoder2.decode(new byte[]{},87), StringDecoder.decode(new byte[]{},248), "", "");
            return;
        }

        if (registrar.getImageUrls() != null && registrar.getImageUrls().size() > 0) {
            String imageUrl = registrar.getImageUrls().get(0);

            ImageLoader.getDefault().loadBitmap(AdManager.getInstance().getApplication(), imageUrl, new ImageLoader.ImageCallback() {
                @Override
                public void onBitmapLoaded(String url, Bitmap imageBitmap) {
                    if (imageBitmap != null && registrar.getBitmap() == null) {
                        registrar.setBitmap(imageBitmap);
                        AdSlot adSlot = registrar.getSlot();
                        if (adSlot != null) {
                            HashMap<String, String> extras = adSlot.getExtras();
                            if (extras != null) {
                                String width = String.valueOf(imageBitmap.getWidth());
                                extras.put(StringDecoder2.decode(new byte[]{},27), width);
                                String height = String.valueOf(imageBitmap.getHeight());
                                extras.put(StringDecoder.decode(new byte[]{},46), height);
                                String adInfo = StringDecoder2.decode(new byte[]{},60) + slot.getType()
                                        + StringDecoder2.decode(new byte[]{},196) + slot.getSlotId();
                                app.util.LogUtil.debugInfo(StringDecoder2.decode(new byte[]{},25), adInfo);
                                String adImageSize = StringDecoder.decode(new byte[]{},161) + imageBitmap.getWidth() + StringDecoder2.decode(new byte[]{},236) + imageBitmap.getHeight();
                                app.util.LogUtil.debugInfo(StringDecoder2.decode(new byte[]{},95), adImageSize);
                            }
                        }
                    }
                }

                @Override
                public void onLoadFailed(String url, String error) {
                    String errorMsg = StringDecoder2.decode(new byte[]{},44) + url + StringDecoder.decode(new byte[]{},47) + error;
                    slot.reportError(StringDecoder.decode(new byte[]{},140), errorMsg, "", "");
                }
            });
        } else if (registrar.getBitmap() != null) {
            AdSlot adSlot = registrar.getSlot();
            if (adSlot != null) {
                HashMap<String, String> extras = adSlot.getExtras();
                if (extras != null) {
                    String width = String.valueOf(registrar.getBitmap().getWidth());
                    extras.put(StringDecoder.decode(new byte[]{},161), width);
                    String height = String.valueOf(registrar.getBitmap().getHeight());
                    extras.put(StringDecoder.decode(new byte[]{},34), height);
                }
            }
        } else if (TextUtils.isEmpty(registrar.getImageKey()) && registrar.getCachedBitmap() == null
                && !TextUtils.equals(registrar.getStatus(), StringDecoder.decode(new byte[]{},173))) {
            slot.reportError(StringDecoder.decode(new byte[]{},190), StringDecoder.decode(new byte[]{},246), "", "");
        }
    }
}
