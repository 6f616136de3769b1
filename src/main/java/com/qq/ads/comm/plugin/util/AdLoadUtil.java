/*
 * Static helpers used while loading ads: they check a server response for one slot's ad array,
 * drop ads whose app install state conflicts with their action value, pick a download action code,
 * rebase load timestamps and read a few configuration switches. parseAdSlotArray is meant to run
 * before filterAdObjects, which takes the array it returns. filterAdObjects and
 * resolveDownloadAction classify ads the same way: AppInfoParser marks it a download ad,
 * isSpecialAdType sees type 25, or isPrivilegedAd sees 1000 and an ext package name is present.
 * The only shared state is the permission result cached by hasRequiredPermission.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.ad.AdFilterRecorder;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.ad.LoadAdParams;
import com.qq.e.comm.plugin.apkmanager.install.AppInstallChecker;
import com.qq.e.comm.plugin.apkmanager.state.ApkStateManager;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.report.LoadErrorReporter;
import com.qq.e.comm.plugin.report.SlotInfoFormatter;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.EventListener;
import com.qq.e.comm.plugin.stat.ParamBuilder;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLoadUtil {
    /**
     * Null until the first hasRequiredPermission call with a non-null context; volatile so that
     * the double-checked locking there publishes the cached Boolean to other threads.
     */
    private static volatile Boolean permissionDeclared = null;

    /**
     * Returns 2 when the chosen package is installed and the ad's action value is 1, 1 when it is
     * not installed and the action is 2, and 0 otherwise, including for ads in none of the three
     * categories. Package choice goes in order: the download ad's package URL, then a fixed name
     * for the special type, then the ext package for privileged ads. Example: a privileged ad
     * whose ext package is empty leaves usesExtPackage false and returns 0 without any install
     * check.
     */
    public static int resolveDownloadAction(Context context, JSONObject adObject) {
        boolean isDownloadAd = AppInfoParser.isDownloadAd(adObject);
        boolean isSpecialAd = isSpecialAdType(adObject);
        boolean isPrivileged = isPrivilegedAd(adObject);
        JSONObject extObject = adObject.optJSONObject(StringDecoder.decode(new byte[0], 241));
        String packageName = null;
        String extPackageName;
        if (extObject != null) {
            extPackageName = extObject.optString(StringDecoder.decode(new byte[0], 130));
        } else {
            extPackageName = null;
        }

        boolean usesExtPackage;
        if (isPrivileged && !TextUtils.isEmpty(extPackageName)) {
            usesExtPackage = true;
        } else {
            usesExtPackage = false;
        }

        if (isDownloadAd || isSpecialAd || usesExtPackage) {
            if (isDownloadAd) {
                packageName = AppInfoParser.getPackageUrl(adObject);
            } else if (isSpecialAd) {
                packageName = StringDecoder.decode(new byte[0], 236);
            } else if (usesExtPackage) {
                packageName = extPackageName;
            }

            // Exactly one branch above has set packageName, since the outer condition requires at
            // least one of the three flags.
            boolean installed = AppInstallChecker.isInstalled(context, packageName);
            int action = adObject.optInt(StringDecoder.decode(new byte[0], 86));
            if (installed && action == 1) {
                return 2;
            }

            if (!installed && action == 2) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * Result is on the SystemClock.elapsedRealtime base; the current elapsed time is returned when
     * adInfo is null, has no load time, or its load time lies after the current wall-clock time.
     */
    public static long getAdTimestamp(BaseAdInfo adInfo) {
        long timestamp = SystemClock.elapsedRealtime();
        if (null != adInfo) {
            long loadTime = adInfo.getLoadTime();
            if (adInfo.hasLoadTime() && loadTime <= System.currentTimeMillis()) {
                // Values of five years or more are wall-clock times; convert them to the elapsed-realtime base
                if (loadTime >= 157680000000L) {
                    // Example: a wall-clock load time 10 000 ms before now gives the current
                    // elapsed realtime minus 10 000 ms.
                    timestamp = loadTime - System.currentTimeMillis() + SystemClock.elapsedRealtime();
                } else {
                    // Smaller values are taken as already on the elapsed base; one greater than
                    // the current elapsed time leaves the current time in place.
                    if (loadTime <= SystemClock.elapsedRealtime()) {
                        timestamp = loadTime;
                    }

                }
            }
        }

        return timestamp;
    }

    /**
     * Checks in order the response ret code, the data object, the slot under slotKey, the slot ret
     * code and a non-empty ads array; the first failure is reported through LoadErrorReporter and
     * returns a null array with a pair of error code and step code 2001 to 2005, and success
     * returns the array with (2000, 2000). Only a slot-level ret code is passed back as itself: a
     * non-zero top-level ret code is reported as is but returned as 5004, and an empty array is
     * reported as 5025 but returned as 5004.
     */
    public static Pair<JSONArray, Pair<Integer, Integer>> parseAdSlotArray(JSONObject response, String slotKey, EventListener eventListener, boolean flag) {
        int retCode = response.optInt(StringDecoder.decode(new byte[0], 187));
        Pair result;
        if (retCode != 0) {
            LoadErrorReporter.report(eventListener, retCode, flag);
            result = new Pair((Object)null, new Pair(5004, 2001));
        } else {
            JSONObject data = response.optJSONObject(StringDecoder2.decode(new byte[0], 139));
            if (data == null) {
                LoadErrorReporter.report(eventListener, 5004, flag);
                result = new Pair((Object)null, new Pair(5004, 2002));
            } else {
                JSONObject slot = data.optJSONObject(slotKey);
                if (slot == null) {
                    LoadErrorReporter.report(eventListener, 5004, flag);
                    result = new Pair((Object)null, new Pair(5004, 2003));
                } else {
                    int slotRetCode = slot.optInt(StringDecoder2.decode(new byte[0], 27));
                    if (slotRetCode != 0) {
                        LoadErrorReporter.report(eventListener, slotRetCode, flag);
                        result = new Pair((Object)null, new Pair(slotRetCode, 2004));
                    } else {
                        JSONArray ads = slot.optJSONArray(StringDecoder.decode(new byte[0], 203));
                        if (ads != null && ads.length() > 0) {
                            result = new Pair(ads, new Pair(2000, 2000));
                        } else {
                            LoadErrorReporter.report(eventListener, 5025, flag);
                            result = new Pair((Object)null, new Pair(5004, 2005));
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Same filtering without per-index flags.
     */
    public static List<JSONObject> filterAdObjects(JSONArray ads, LoadAdParams params, String loadId) {
        return filterAdObjects(ads, params, loadId, (boolean[])null);
    }

    /**
     * Returns the kept ads in their original order. When filteredFlags is given, each index is set
     * true if that ad was dropped and false if kept. An ad is dropped when installed with action 1
     * (recorded with reason 2) or not installed with action 2 (reason 1); every drop triggers an
     * install report and events 100202 and, with a known ad type, 100212.
     */
    public static List<JSONObject> filterAdObjects(JSONArray ads, LoadAdParams params, String loadId, boolean[] filteredFlags) {
        List<JSONObject> kept = new ArrayList<>();
        JSONArray filteredReports = new JSONArray();
        if (ads != null) {
            // A flags array of the wrong length ends the call with an empty list before any
            // recorder commit or the all-filtered report below.
            if (filteredFlags != null && ads.length() != filteredFlags.length) {
                Logger.warn(StringDecoder2.decode(new byte[0], 233));
                return kept;
            }

            Logger.debug(StringDecoder2.decode(new byte[0], 87) + ads.length(), new Object[0]);
            AdFilterRecorder recorder = new AdFilterRecorder();
            Context appContext = GDTADManager.getInstance().getAppContext();

            for(int index = 0; index < ads.length(); ++index) {
                JSONObject adObject = ads.optJSONObject(index);
                boolean isDownloadAd = AppInfoParser.isDownloadAd(adObject);
                boolean isSpecialAd = isSpecialAdType(adObject);
                boolean isPrivileged = isPrivilegedAd(adObject);
                if (isDownloadAd || isSpecialAd || isPrivileged) {
                    String packageName = null;
                    boolean installed;
                    if (isDownloadAd) {
                        packageName = AppInfoParser.getPackageUrl(adObject);
                        installed = AppInstallChecker.isInstalled(appContext, packageName);
                    } else {
                        if (isSpecialAd) {
                            packageName = StringDecoder.decode(new byte[0], 191);
                        } else if (isPrivileged) {
                            JSONObject extObject = adObject.optJSONObject(StringDecoder2.decode(new byte[0], 223));
                            if (extObject != null) {
                                packageName = extObject.optString(StringDecoder2.decode(new byte[0], 97));
                            }

                            // A privileged ad without an ext package name is kept without any
                            // install check.
                            if (TextUtils.isEmpty(packageName)) {
                                kept.add(adObject);
                                if (filteredFlags != null) {
                                    filteredFlags[index] = false;
                                }
                                continue;
                            }
                        }
                        // Special-type ads are checked against the fixed package name chosen
                        // above.
                        installed = AppInstallChecker.isInstalled(appContext, packageName);
                    }

                    int action = adObject.optInt(StringDecoder2.decode(new byte[0], 24));
                    // An exception during the decision or the reports is only logged and the loop
                    // moves on to the next ad.
                    try {
                        boolean filtered;
                        if (installed && action == 1) {
                            recorder.record(adObject.optString(StringDecoder2.decode(new byte[0], 153)), 2);
                            filtered = true;
                        } else if (installed || action != 2) {
                            kept.add(adObject);
                            filtered = false;
                        } else {
                            recorder.record(adObject.optString(StringDecoder2.decode(new byte[0], 160)), 1);
                            filtered = true;
                        }

                        if (filteredFlags != null) {
                            filteredFlags[index] = filtered;
                        }

                        // Kept ads produce no report; the steps below run only for dropped ones.
                        if (!filtered) {
                            continue;
                        }

                        InstallTimeReporter.reportInstallAuto(appContext, packageName, params, loadId);
                        ParamBuilder reportParams = new ParamBuilder();
                        reportParams.put(StringDecoder2.decode(new byte[0], 219), packageName);
                        StringBuilder timeBuilder = new StringBuilder();
                        reportParams.put(StringDecoder2.decode(new byte[0], 88), timeBuilder.append(System.currentTimeMillis()).append("").toString());
                        String installState;
                        if (installed) {
                            installState = StringDecoder2.decode(new byte[0], 233);
                        } else {
                            installState = StringDecoder.decode(new byte[0], 63);
                        }

                        reportParams.put(StringDecoder2.decode(new byte[0], 232), installState);
                        reportParams.put(StringDecoder2.decode(new byte[0], 213), loadId);
                        reportParams.put(StringDecoder2.decode(new byte[0], 117), SlotInfoFormatter.format(params));
                        // One entry per dropped ad, sent together at the end only if nothing was
                        // kept.
                        filteredReports.put(reportParams);
                        EventListener eventListener = new EventListener();
                        eventListener.setPosId(params.getPosId());
                        eventListener.setAdType(params.getAdType());
                        eventListener.setId(adObject.optString(StringDecoder.decode(new byte[0], 7)));
                        eventListener.setAdData(adObject);
                        EventDispatcher.report(100202, eventListener, action, reportParams);
                        // The second event carries the ad type code, so it needs a known ad type.
                        if (params.getAdType() != null) {
                            EventDispatcher.report(100212, eventListener, params.getAdType().getCode(), reportParams);
                        }
                    } catch (Exception exception) {
                        Logger.debug(StringDecoder.decode(new byte[0], 141) + exception.getMessage(), new Object[0]);
                    }
                } else {
                    kept.add(adObject);
                    if (filteredFlags != null) {
                        filteredFlags[index] = false;
                    }
                }
            }

            int keptCount = kept.size();
            // For splash loads every kept ad after the first whose field is empty is recorded with
            // reason 3 but stays in the returned list; for example three kept ads with only the
            // second one empty give one reason-3 record.
            if (params.getAdType() == AdType.SPLASH && keptCount > 1) {
                for(int keptIndex = 1; keptIndex < keptCount; ++keptIndex) {
                    JSONObject keptObject = kept.get(keptIndex);
                    if (TextUtils.isEmpty(keptObject.optString(StringDecoder.decode(new byte[0], 124)))) {
                        recorder.record(keptObject.optString(StringDecoder.decode(new byte[0], 72)), 3);
                    }
                }
            }

            // Recorded filter reasons are committed once, after the whole array and the splash
            // pass.
            recorder.commit();
        }

        // A non-empty array that was entirely filtered out, with a known ad type, is reported as
        // failure 100222 carrying every collected drop entry.
        if (ads != null && ads.length() > 0 && kept.size() == 0 && params.getAdType() != null) {
            ParamBuilder reportParams = new ParamBuilder();
            reportParams.put(StringDecoder2.decode(new byte[0], 91), filteredReports);
            EventDispatcher.reportFailure(100222, (new EventListener()).setPosId(params.getPosId()), params.getAdType().getCode(), reportParams);
        }

        Logger.debug(StringDecoder2.decode(new byte[0], 216) + kept.size(), new Object[0]);
        return kept;
    }

    /**
     * Reports event 1130005 on each call where both the device and the app's target SDK are at
     * least Android 11 (R) and hasRequiredPermission returns false.
     */
    public static void reportTargetSdkCheck(Context context) {
        if (null != context) {
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && targetSdkVersion >= Build.VERSION_CODES.R && !hasRequiredPermission(context)) {
                Logger.debug(StringDecoder.decode(new byte[0], 38), new Object[0]);
                EventDispatcher.reportSimple(1130005, null);
            }
        }
    }

    /**
     * Stores a string from the ad object in preferences only when a field of the object is
     * non-empty, context is non-null and an integer config switch equals 1; otherwise it does
     * nothing.
     */
    public static void logAdObject(JSONObject adObject, Context context) throws JSONException {
        if (null != adObject && !TextUtils.isEmpty(adObject.optString(StringDecoder.decode(new byte[0], 57)))) {
            if (null != context) {
                if (GDTADManager.getInstance().getSM().getInteger(StringDecoder.decode(new byte[0], 172), 0) == 1) {
                    PreferenceUtil.setPrefString(StringDecoder2.decode(new byte[0], 101), adObject.optString(StringDecoder2.decode(new byte[0], 40)));
                }
            }
        }
    }

    private static boolean isThirdPartyType(int type) {
        return 3 == type;
    }

    /**
     * The flag juggling reduces to: true only for an app ad whose ApkStateManager status for its
     * package is 1, false otherwise.
     */
    public static boolean isAppInstalled(Context context, BaseAdInfo adInfo) {
        boolean installed = true;
        boolean matched;
        if (adInfo.isAppAd()) {
            String packageName = adInfo.getAppInfo().getPackageName();
            if (ApkStateManager.getInstance().getAppStatus(context, packageName) == 1) {
                matched = installed;
            } else {
                matched = false;
            }
        } else {
            matched = false;
        }

        if (!matched) {
            installed = false;
        }

        return installed;
    }

    /**
     * True for a non-null object whose type field is 25.
     */
    public static boolean isSpecialAdType(JSONObject adObject) {
        boolean result = false;
        if (adObject != null && adObject.optInt(StringDecoder.decode(new byte[0], 88)) == 25) {
            result = true;
        }

        return result;
    }

    /**
     * Returns null when context is null or the config switch is not 1; otherwise the stored
     * preference string, or "" when none is stored.
     */
    public static String getCachedConfig(Context context) {
        String result;
        if (null != context && GDTADManager.getInstance().getSM().getInteger(StringDecoder2.decode(new byte[0], 82), 0) == 1) {
            result = PreferenceUtil.getPrefString(StringDecoder2.decode(new byte[0], 150), "");
        } else {
            result = null;
        }

        return result;
    }

    private static boolean isGroupTypeB(int type) {
        return 46 == type;
    }

    /**
     * True when the product type is 3; false for null.
     */
    public static boolean isFlaggedByType(BaseAdInfo adInfo) {
        boolean result;
        if (null == adInfo) {
            result = false;
        } else {
            result = isThirdPartyType(adInfo.getProductType());
        }

        return result;
    }

    /**
     * True for a non-null object whose field equals 1000.
     */
    public static boolean isPrivilegedAd(JSONObject adObject) {
        boolean result;
        if (adObject != null && adObject.optInt(StringDecoder2.decode(new byte[0], 133)) == 1000) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * A null context returns false without touching the cache.
     */
    public static boolean hasRequiredPermission(Context context) {
        boolean result = false;
        if (null != context) {
            // Looked up once from the package's requested permissions and cached
            if (null == permissionDeclared) {
                synchronized (AdLoadUtil.class) {
                    if (null == permissionDeclared) {
                        // Set to FALSE before the lookup so a NameNotFoundException or a null
                        // permission list leaves FALSE cached and later calls do not retry.
                        permissionDeclared = Boolean.FALSE;
                        String packageName = context.getPackageName();
                        try {
                            String[] requestedPermissions = context.getPackageManager()
                                    .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
                            if (null != requestedPermissions) {
                                int length = requestedPermissions.length;

                                for(int index = 0; index < length; ++index) {
                                    if (StringDecoder2.decode(new byte[0], 104).equals(requestedPermissions[index])) {
                                        permissionDeclared = Boolean.TRUE;
                                        break;
                                    }
                                }
                            }
                        } catch (PackageManager.NameNotFoundException exception) {
                        }
                    }
                }
            }

            // Unboxes the cached result, which is non-null by this point.
            result = permissionDeclared;
        }

        return result;
    }

    /**
     * JSON counterpart of isFlaggedByType: reads an int field and compares it with 3; false for
     * null.
     */
    @Deprecated
    public static boolean isThirdTypeAd(JSONObject adObject) {
        boolean result;
        if (adObject == null) {
            result = false;
        } else {
            result = isThirdPartyType(adObject.optInt(StringDecoder2.decode(new byte[0], 246)));
        }

        return result;
    }

    /**
     * True when the interaction type is 46; false for null.
     */
    public static boolean isSecondaryFlagged(BaseAdInfo adInfo) {
        boolean result;
        if (null == adInfo) {
            result = false;
        } else {
            result = isGroupTypeB(adInfo.getInteractionType());
        }

        return result;
    }

    /**
     * True when either isSecondaryFlagged or isFlaggedByType holds, that is interaction type 46 or
     * product type 3; false for null.
     */
    public static boolean isDownloadable(BaseAdInfo adInfo) {
        boolean result;
        if (adInfo != null) {
            if (isSecondaryFlagged(adInfo)) {
                result = true;
            } else {
                result = isFlaggedByType(adInfo);
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Reads an int field of the JSON object and compares it with 46; false for null.
     */
    @Deprecated
    public static boolean isFortySixTypeAd(JSONObject adObject) {
        boolean result;
        if (adObject == null) {
            result = false;
        } else {
            result = isGroupTypeB(adObject.optInt(StringDecoder.decode(new byte[0], 49)));
        }

        return result;
    }

    /**
     * True when either JSON check holds.
     */
    @Deprecated
    public static boolean isDownloadOrThirdType(JSONObject adObject) {
        return isFortySixTypeAd(adObject) || isThirdTypeAd(adObject);
    }
}
