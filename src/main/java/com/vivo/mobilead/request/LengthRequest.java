/*
 * Finds a resource's size by saving the response body to the disk cache under the request url and
 * taking the saved file's length, falling back to a header value when that gives zero. All parsing
 * runs under one static lock shared by every instance, so no two requests save or measure cache
 * files at the same time.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;

import com.vivo.mobilead.cache2.DiskCache;

import app.strings.StringDecoder;

import java.io.File;
import java.util.Map;

public class LengthRequest extends BaseRequest<LengthRequest.Result> {

  /**
   * Empty array used only as the monitor for that lock.
   */
  private static byte[] lock = new byte[0];

  private String url2;

  public LengthRequest(String url, Callback2 callback) {
    super(1, url, callback);
    url2 = url;
  }

  @Override
  public Result parse(HttpResponse response) {
    synchronized (lock) {
      Result result = new Result();
      // The body's length is what is kept of it: available() only counts the bytes already buffered.
      try {
        if (response != null && response.inputStream != null
                && DiskCache.getInstance().saveFile(url2, response.inputStream)) {
          result.length = new File(DiskCache.getInstance().getFilePath(url2)).length();
        }
      } catch (Exception e) {
      }

      // Fall back to the response header when no body was kept.
      try {
        // Zero covers both a failed save and an empty saved file; a header value that is not a
        // number is swallowed and leaves 0.
        if (result.length == 0) {
          if (response != null
                  && response.headers != null
                  && response.headers.containsKey(StringDecoder.decode(new byte[]{}, 188))) {
            String len = response.headers.get(StringDecoder.decode(new byte[]{}, 45));
            if (!TextUtils.isEmpty(len)) {
              result.length = Long.parseLong(len);
            }

          }
        }
      } catch (Exception e) {
      }

      return result;
    }
  }

  @Override
  public Map<String, String> getParams() {
    return null;
  }


  public static class Result {

    /**
     * Stays 0 when neither the saved file nor the header gives a size.
     */
    public long length;
  }
}
