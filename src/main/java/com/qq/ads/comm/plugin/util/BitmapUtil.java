/*
 * Turns Base64 text into Bitmaps, optionally resized, and looks up drawable resources by name in
 * the calling app's own package; lookups that fail return null.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class BitmapUtil {

  public static Bitmap decodeBitmap(String base64) {
    if (!TextUtils.isEmpty(base64)) {
      // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which reaches the
      // caller; bytes that are not a decodable image make BitmapFactory return null.
      byte[] decode = Base64.decode(base64, Base64.DEFAULT);
      if (decode != null && decode.length > 0) {
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
      }
    }
    return null;
  }

  public static Bitmap decodeScaledBitmap(String base64, int targetWidth, int targetHeight) {
    // Decode first, then scale if the size differs from the target
    Bitmap bitmap = decodeBitmap(base64);
    // Scaling is skipped when either target dimension is zero or negative, or when the bitmap
    // already has the target size; the decoded bitmap is then returned as is.
    if (bitmap != null && targetWidth > 0 && targetHeight > 0) {
      if (bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetHeight) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        // createScaledBitmap can hand back the same instance, and recycling only when it differs
        // keeps the returned bitmap usable.
        if (scaledBitmap != bitmap) {
          bitmap.recycle();
          bitmap = scaledBitmap;
        }
      }
    }
    return bitmap;
  }

  public static Drawable getDrawableByName(Context context, String drawableName) {
    if (context == null || TextUtils.isEmpty(drawableName)) {
      return null;
    }
    Resources res = context.getResources();
    if (res == null) {
      return null;
    }
    Drawable result = null;
    try {
      // getIdentifier returns 0 for an unknown name, and getDrawable then throws
      // Resources.NotFoundException; the catch below turns that into a null result.
      result = res.getDrawable(res.getIdentifier(drawableName, StringDecoder.decode(new byte[]{}, 45), context.getPackageName()));
    } catch (Exception e) {
      ErrorLogger.log(StringDecoder2.decode(new byte[]{}, 176));
    }
    return result;
  }

}
