/*
 * Helpers that turn template attribute text and ad parameters into layout values. parseRect reads
 * a four-value margin string into an AdMarginInfo and converts each value according to its unit
 * suffix, using toPixels for the view-manager unit. parseActionString pulls one field from a
 * view's JSON action parameters. getScaleFactor takes a per-template minimum width from
 * getSizeForType and derives the ratio of the ad width to the screen width.
 */
package com.vivo.mobilead.unified.base.vaf.parser;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdMarginInfo;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtil;
import com.vivo.mobilead.util.ScreenUtil;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONObject;

public final class VafParseUtils {

    public static AdMarginInfo parseRect(VafContext context, String s) {
        // A null input skips all parsing and returns null without logging anything.
        if (s != null) {
            s = s.trim();
            if (s.startsWith(StringDecoder2.decode(new byte[]{}, 121)) && s.endsWith(StringDecoder.decode(new byte[]{}, 87))) {
                // Drops exactly one character from each end, so the opening and closing markers
                // must be one character each.
                s = s.substring(1, s.length() - 1);
                String[] perStr = s.split(StringDecoder2.decode(new byte[]{}, 230));
                // Exactly four parts are required, and they map in order to left, top, right and
                // bottom.
                if (perStr != null && perStr.length == 4) {
                    float floatResult[] = new float[perStr.length];
                    int i = 0;
                    try {
                        for (i = 0; i < perStr.length; i++) {
                            if (perStr[i].endsWith(StringDecoder2.decode(new byte[]{}, 197))) {
                                // Both suffixed branches strip two characters before parsing. This
                                // branch keeps the number unchanged, the next passes it through
                                // toPixels, and numbers without a suffix are converted from dp.
                                floatResult[i] = Float.parseFloat(perStr[i].substring(0, perStr[i].length() - 2));
                            } else if (perStr[i].endsWith(StringDecoder.decode(new byte[]{}, 48))) {
                                floatResult[i] = toPixels(context, Float.parseFloat(perStr[i].substring(0, perStr[i].length() - 2)));
                            } else {
                                floatResult[i] = Utils.dp2px(Float.parseFloat(perStr[i]));
                            }
                        }
                    } catch (Exception e) {
                        // Resetting i makes the count check below fail, so a single bad part
                        // rejects the whole rectangle.
                        i = 0;
                    }
                    if (i != perStr.length) {
                        return null;
                    }
                    AdMarginInfo marginInfo = new AdMarginInfo();
                    marginInfo.setLeftMargin(floatResult[0]);
                    marginInfo.setTopMargin(floatResult[1]);
                    marginInfo.setRightMargin(floatResult[2]);
                    marginInfo.setBottomMargin(floatResult[3]);
                    return marginInfo;
                } else {
                    String tip = StringDecoder.decode(new byte[]{}, 69) + perStr.length;
                    VVLog.e(StringDecoder2.decode(new byte[]{}, 181), tip);
                }
            } else {
                VVLog.e(StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 14));
            }
        }
        return null;
    }

    public static int toPixels(VafContext context, double value) {
        // Without a context or a view manager, the value is only truncated to int, with no unit
        // conversion.
        if (context == null) {
            return (int) value;
        }

        ViewManager viewManager = context.getViewManager();
        if (viewManager != null) {
            return viewManager.rp2px(value);
        }
        return (int) value;
    }

    public static String parseActionString(ViewBase view) {
        if (view == null) {
            return "";
        }
        String params = view.getActionParam();
        // A null view, empty parameters or JSON that fails to parse all yield an empty string,
        // never null.
        if (TextUtils.isEmpty(params) || com.vivo.advv.TextUtils.isEmpty(params)) {
            return "";
        }
        try {
            JSONObject paramsJson = new JSONObject(params);
            return JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 124), paramsJson);
        } catch (Exception e) {
            return "";
        }
    }

    public static int[] getSizeForType(int nativeTemplateId) {
        // The first element is the minimum width used by getScaleFactor. Template ids outside 1 to
        // 7 fall back to this default pair, and ids 5 and 6 return the same values.
        int[] size = {240, 210};
        switch (nativeTemplateId) {
            case 1:
                size = new int[]{240, 173};
                break;
            case 2:
                size = new int[]{240, 125};
                break;
            case 3:
                size = new int[]{240, 100};
                break;
            case 4:
                size = new int[]{240, 100};
                break;
            case 5:
                size = new int[]{240, 210};
                break;
            case 6:
                size = new int[]{240, 210};
                break;
            case 7:
                size = new int[]{131, 292};
                break;
        }
        return size;
    }

    public static float getScaleFactor(AdParams adParams, Context context, int nativeTemplateId) {
        if (adParams == null || context == null) {
            return 1F;
        }
        int screenWidth = DensityUtil.px2dp(context, ScreenUtil.getScreenWidth(context));
        if (screenWidth == 0) {
            return 1F;
        }
        int[] size = getSizeForType(nativeTemplateId);
        // A width of -1 means no width was set, so 360 is used.
        int width = adParams != null && adParams.getNativeExpressWidth() != -1 ? adParams.getNativeExpressWidth() : 360;
        // Clamping example: a 400 dp screen with the width unset gives 360/400 = 0.9. Template 7
        // with width 100 is raised to 131, giving 0.3275. The lower clamp runs only when the width
        // fits the screen, so on a screen narrower than size[0] the result can exceed 1.
        if (width > screenWidth) {
            width = screenWidth;
        } else if (width < size[0]) {
            width = size[0];
        }
        return (float) width / screenWidth;
    }

}
