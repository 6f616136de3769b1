/*
 * Builds Base64 text from JSON summaries of device and SDK state, and wraps CryptoUtil with
 * URL-safe Base64. buildBaseInfo and buildRequestInfo each fill a JSONObject and pass its text
 * through base64Encode. Both return "" on any exception. base64Decode undoes the Base64 step and
 * then the CryptoUtil step, in reverse order.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.plugin.apkmanager.tools.ApkInfoHelper;
import com.qq.e.comm.plugin.constant.Constants;
import com.qq.e.comm.plugin.device.DeviceInfo;
import com.qq.e.comm.plugin.stat.EventDispatcher;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONObject;

public class CodecUtil {

  private static final String logTag = StringDecoder.decode(new byte[]{}, 172);

  public static String buildBaseInfo() {
    // The event is reported before any building starts, so it fires even when building later
    // fails.
    EventDispatcher.report(1408000, null);
    String baseInfo = "";
    try {
      JSONObject json = new JSONObject();
      Pair<?, ?> storageInfo = SystemUtil.getInfoPair();
      // The storage entry is added only when the pair exists, and only its first element is used.
      if (storageInfo != null) {
        json.put(StringDecoder2.decode(new byte[]{}, 211), storageInfo.first);
      }
      // The version value joins the SDK version and the plugin version with a fixed separator.
      json.put(StringDecoder2.decode(new byte[]{}, 167), SDKStatus.getSDKVersion() + StringDecoder2.decode(new byte[]{}, 160) + GDTADManager.getInstance().getPM().getPluginVersion());
      String jsonStr = json.toString();
      baseInfo = base64Encode(jsonStr);
      Logger.debug(logTag, StringDecoder.decode(new byte[]{}, 165), new Object[]{jsonStr, baseInfo});
    } catch (Exception e) {
      Logger.error(logTag, e.getMessage());
      baseInfo = "";
    }
    return baseInfo;
  }

  public static String buildRequestInfo(String posId) {
    String requestInfo = "";
    try {
      JSONObject json = new JSONObject();
      json.put(StringDecoder2.decode(new byte[]{}, 251), ApkInfoHelper.getInfo(GDTADManager.getInstance().getAppContext(), StringDecoder.decode(new byte[]{}, 162)));
      json.put(StringDecoder2.decode(new byte[]{}, 189), DeviceInfo.getValue());
      // The flags are computed for the given position id.
      json.put(StringDecoder2.decode(new byte[]{}, 8), AdTypeFlags.getPlacementFlags(posId));
      json.put(StringDecoder.decode(new byte[]{}, 191), AppVersionUtil.getSdkPackageVersion());
      String requestInfoStr = json.toString();
      requestInfo = base64Encode(requestInfoStr);
      Logger.debug(logTag, StringDecoder.decode(new byte[]{}, 185), new Object[]{requestInfoStr, requestInfo});
    } catch (Exception e) {
      Logger.error(logTag, e.getMessage());
      requestInfo = "";
    }
    return requestInfo;
  }

  public static String base64Encode(String plain) throws CryptoUtil.CodecException {
    // Null or empty input is logged as an error and yields "" without calling CryptoUtil.
    if (TextUtils.isEmpty(plain)) {
      Logger.error(StringDecoder.decode(new byte[]{}, 223), StringDecoder2.decode(new byte[]{}, 19));
      return "";
    }
    // The text is turned into bytes in Constants.CHARSET and passed through CryptoUtil.encode. The
    // result is Base64-encoded on one line using '-' and '_' instead of '+' and '/', and finally
    // every match of a fixed pattern is removed.
    String encodeString = Base64.encodeToString(CryptoUtil.encode(plain.getBytes(Constants.CHARSET)), Base64.NO_WRAP | Base64.URL_SAFE).replaceAll(StringDecoder2.decode(new byte[]{}, 61), "");
    Logger.debug(StringDecoder2.decode(new byte[]{}, 185) + plain + StringDecoder.decode(new byte[]{}, 251) + encodeString, new Object[]{});
    return encodeString;
  }

  public static String base64Decode(String cipher) throws CryptoUtil.CodecException {
    // Empty input gives "". Malformed Base64 makes Base64.decode throw IllegalArgumentException,
    // which this method does not catch.
    return TextUtils.isEmpty(cipher) ? "" : new String(CryptoUtil.decode(Base64.decode(cipher, Base64.NO_WRAP | Base64.URL_SAFE)), Constants.CHARSET);
  }
}
