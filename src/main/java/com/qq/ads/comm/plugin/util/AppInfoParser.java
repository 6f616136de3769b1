/*
 * Builds an AppInfo from an ad's JSON. It reads a nested package object and picks one of two field
 * layouts, depending on whether isApkAd or isDownloadAd holds for the ad. It then asks ApkManager
 * for the current task status of the parsed package name. Every JSON key comes from StringDecoder
 * or StringDecoder2 at the point of use. getPackageUrl walks the same two layouts to return one
 * string, and isDownloadAd combines a flag field with the action-type sets in isDownloadType and
 * isInstallType. All methods are static and keep no state.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.model.AppChannelInfo;
import com.qq.e.comm.plugin.model.AppInfo;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONObject;

public class AppInfoParser {

  /**
   * rawJson must be non-null, since optJSONObject is called on it directly. Channel info is parsed
   * whenever the package object holds it, whatever the ad type. The type-specific fields are
   * filled only in the first matching branch, so an ad that is neither kind yields an AppInfo
   * holding at most channel info. Missing keys fall back to the org.json defaults (empty string,
   * 0, NaN) unless a default is passed.
   */
  public static AppInfo parseAppInfo(JSONObject rawJson) {
    AppInfo appInfo = new AppInfo();
    JSONObject pkgInfo = rawJson.optJSONObject(StringDecoder.decode(new byte[]{}, 101));
    if (pkgInfo != null) {
      JSONObject appChannelInfo = pkgInfo.optJSONObject(StringDecoder2.decode(new byte[]{}, 133));
      if (appChannelInfo != null) {
        appInfo.setChannelInfo(parseAppChannelInfo(appChannelInfo));
      }
    }
    // The APK layout is tested first, so it wins whenever both predicates hold.
    if (isApkAd(rawJson) && pkgInfo != null) {
      // The package name set here is read back by the status lookup at the end of this branch, so
      // it must be set before that call.
      appInfo.setPackageName(pkgInfo.optString(StringDecoder.decode(new byte[]{}, 142)));
      // Score falls back to 5 and size to 100000 when the key is absent or not numeric, whereas
      // the download branch falls back to 0.
      appInfo.setScore(pkgInfo.optInt(StringDecoder.decode(new byte[]{}, 140), 5));
      appInfo.setApkSize(pkgInfo.optLong(StringDecoder.decode(new byte[]{}, 33), 100000));
      appInfo.setRating(pkgInfo.optDouble(StringDecoder.decode(new byte[]{}, 135)));
      appInfo.setIconUrl(pkgInfo.optString(StringDecoder.decode(new byte[]{}, 244)));
      appInfo.setApkMd5(pkgInfo.optString(StringDecoder2.decode(new byte[]{}, 109)));
      appInfo.setAppName(pkgInfo.optString(StringDecoder.decode(new byte[]{}, 209)));
      appInfo.setDownloadCount(pkgInfo.optLong(StringDecoder.decode(new byte[]{}, 108)));
      // 查询该包名当前的任务状态
      appInfo.setStatus(ApkManager.getInstance().getStatus(appInfo.getPackageName()));
    } else if (isDownloadAd(rawJson) && pkgInfo != null) {
      JSONObject androidApp = pkgInfo.optJSONObject(StringDecoder.decode(new byte[]{}, 22));
      if (androidApp != null) {
        // When the Android-app object holds this nested object, the package name is taken from it
        // instead of from the Android-app object; getPackageUrl makes the same choice.
        JSONObject dpa = androidApp.optJSONObject(StringDecoder.decode(new byte[]{}, 63));
        if (dpa != null) {
          appInfo.setPackageName(dpa.optString(StringDecoder2.decode(new byte[]{}, 217)));
        } else {
          appInfo.setPackageName(androidApp.optString(StringDecoder2.decode(new byte[]{}, 127)));
        }
        // Score, rating, icon, name and download count still come from the outer package object,
        // not from the Android-app object.
        appInfo.setScore(pkgInfo.optInt(StringDecoder.decode(new byte[]{}, 124)));
        appInfo.setRating(pkgInfo.optDouble(StringDecoder2.decode(new byte[]{}, 215)));
        appInfo.setIconUrl(pkgInfo.optString(StringDecoder2.decode(new byte[]{}, 60)));
        appInfo.setAppName(pkgInfo.optString(StringDecoder.decode(new byte[]{}, 218)));
        appInfo.setDownloadCount(pkgInfo.optLong(StringDecoder.decode(new byte[]{}, 9)));
        // 查询该包名当前的任务状态
        appInfo.setStatus(ApkManager.getInstance().getStatus(appInfo.getPackageName()));
        // Size and MD5 come from the innermost object only when both nested levels exist. If only
        // the outer nested object exists, size is read from the package object and MD5 stays
        // unset. If neither exists, both come from the package object.
        JSONObject incrementLoadInfo = androidApp.optJSONObject(StringDecoder2.decode(new byte[]{}, 158));
        if (incrementLoadInfo != null) {
          JSONObject appMd5Info = incrementLoadInfo.optJSONObject(StringDecoder.decode(new byte[]{}, 15));
          if (appMd5Info != null) {
            appInfo.setApkSize(appMd5Info.optLong(StringDecoder.decode(new byte[]{}, 220)));
            appInfo.setApkMd5(appMd5Info.optString(StringDecoder2.decode(new byte[]{}, 181)));
          } else {
            appInfo.setApkSize(pkgInfo.optLong(StringDecoder.decode(new byte[]{}, 158)));
          }
        } else {
          appInfo.setApkSize(pkgInfo.optLong(StringDecoder2.decode(new byte[]{}, 73)));
          appInfo.setApkMd5(pkgInfo.optString(StringDecoder2.decode(new byte[]{}, 97)));
        }
      }
    }
    return appInfo;
  }

  /**
   * True for action types 19, 12, 5 and 38, a superset of the 19 and 12 accepted by
   * isDownloadType.
   */
  private static boolean isInstallType(int actionType) {
    return actionType == 19 ||
            actionType == 12 ||
            actionType == 5 ||
            actionType == 38;
  }

  private static AppChannelInfo parseAppChannelInfo(JSONObject rawJson) {
    AppChannelInfo appMarketInfo = new AppChannelInfo();
    appMarketInfo.setAppName(rawJson.optString(StringDecoder2.decode(new byte[]{}, 23)));
    appMarketInfo.setVersionName(rawJson.optString(StringDecoder.decode(new byte[]{}, 60)));
    appMarketInfo.setUpdateTime(rawJson.optLong(StringDecoder.decode(new byte[]{}, 39)));
    appMarketInfo.setDeveloper(rawJson.optString(StringDecoder2.decode(new byte[]{}, 214)));
    appMarketInfo.setPrivacyUrl(rawJson.optString(StringDecoder.decode(new byte[]{}, 157)));
    appMarketInfo.setPermissionsUrl(rawJson.optString(StringDecoder.decode(new byte[]{}, 106)));
    return appMarketInfo;
  }

  /**
   * True only for action types 19 and 12.
   */
  public static boolean isDownloadType(int actionType) {
    return actionType == 19 ||
            actionType == 12;
  }

  /**
   * Returns null for null input, when neither predicate holds, when the package object is absent,
   * or when the download layout lacks the Android-app object. Otherwise it returns optString,
   * which gives an empty string rather than null for a missing key.
   */
  public static String getPackageUrl(JSONObject rawJson) {
    if (rawJson != null) {
      JSONObject pkgInfo = rawJson.optJSONObject(StringDecoder2.decode(new byte[]{}, 230));
      if (isApkAd(rawJson) && pkgInfo != null) {
        return pkgInfo.optString(StringDecoder2.decode(new byte[]{}, 6));
      } else if (isDownloadAd(rawJson) && pkgInfo != null) {
        JSONObject androidApp = pkgInfo.optJSONObject(StringDecoder2.decode(new byte[]{}, 213));
        if (androidApp != null) {
          JSONObject dpa = androidApp.optJSONObject(StringDecoder.decode(new byte[]{}, 153));
          if (dpa != null) {
            return dpa.optString(StringDecoder2.decode(new byte[]{}, 159));
          } else {
            return androidApp.optString(StringDecoder.decode(new byte[]{}, 169));
          }
        }
      }
    }
    return null;
  }

  /**
   * Example traces: flag 0 with type 12 gives true, flag 1 with type 12 gives false, and flag 1
   * with type 5 gives true. optInt returns 0 for a missing flag, so an absent flag counts as not
   * 1.
   */
  public static boolean isDownloadAd(JSONObject rawJson) {
    boolean isDownloadAd = false;
    if (rawJson != null) {
      boolean hasPkgInfo = rawJson.optInt(StringDecoder2.decode(new byte[]{}, 65)) == 1;
      int actionType = rawJson.optInt(StringDecoder2.decode(new byte[]{}, 120));
      // 有包信息且为下载类型时视为非下载广告
      if (!hasPkgInfo || !isDownloadType(actionType)) {
        isDownloadAd = isInstallType(actionType);
      }
    }
    return isDownloadAd;
  }


  /**
   * True only for non-null input whose integer field equals 38; a missing key reads as 0 and so
   * gives false.
   */
  public static boolean isApkAd(JSONObject jsonObject) {
    return (jsonObject != null && jsonObject.optInt(StringDecoder2.decode(new byte[]{}, 31)) == 38);
  }

}
