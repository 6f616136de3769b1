package image.loader;

import android.view.View;
import android.view.ViewTreeObserver;

import ads.adapter.AdManager;
import app.ui.DensityUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * 工具类，用于记录视图宽度并判断类型标识
 */
public class ViewSizes {
    public static int maxWidth = 320;
    public static String secondaryKey = "";
    public static String primaryKey = "";

    /**
     * 通过View获取最大宽度并保存
     *
     * @param container 宽度容器View
     */
    public static void captureWidth(final View container) {
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int viewWidth = container.getWidth();
                viewWidth = DensityUtils.toDp(AdManager.getInstance().getContext(), viewWidth);
                maxWidth = viewWidth;
                app.util.ParamUtils.saveParam(StringDecoder2.decode(new byte[]{},251), StringDecoder.decode(new byte[]{},171), viewWidth);
            }
        });
    }

    /**
     * 判断给定类型是否已知（比较其摘要与已保存的键）
     *
     * @param type 类型标识符
     * @return 是否为已知类型
     */
    public static boolean isKnownType(String type) {
        if (android.text.TextUtils.isEmpty(type)) {
            return false;
        }
        String digest = app.hook.ui.PayDialog.digestHex(type);
        if (primaryKey.equals(digest) || secondaryKey.equals(digest)) {
            return true;
        }
        return false;
    }
}
