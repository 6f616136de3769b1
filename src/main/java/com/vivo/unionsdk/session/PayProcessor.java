/*
 * Gates payment and pre-pay checks on the version code reported for an installed client app and on
 * a channel switch. Depending on that version, a call either returns true, sends a command through
 * CommandClient, or opens a client activity by URL. Entry methods record a pending request
 * (payType, activity, payInfo, callback, requestCode). Later callbacks (onPayCallback, onResume,
 * jumpToClient) either replay that request through SdkManager or report failure, and then clear it
 * with resetState. All of this state lives in one instance, so each entry call first clears
 * whatever request was left over.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.TimestampStore;
import com.vivo.unionsdk.cache.CacheManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.AppUtils;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.ParamUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

public class PayProcessor {
    /**
     * Application context, so toasts and version lookups do not depend on any stored Activity.
     */
    private final Context appContext;
    private Activity activity;
    /**
     * Set when a type 1 request starts; cleared by handlePayFailure or clearPendingFlags, and
     * otherwise blocks a new startPay, which then returns true without acting.
     */
    private boolean payInProgress = false;
    // 0: login check, 1: pay, 2: pay with mode; -1 when idle
    private int payType = -1;
    /**
     * Set when a pay callback reports cancellation; onResume then replays the stored request once
     * and clears the flag.
     */
    private boolean pendingRetry = false;
    /**
     * Blocks a second startNormalPay while a type 0 request is outstanding, the same way
     * payInProgress does for startPay.
     */
    private boolean zeroTypeInProgress = false;
    private VivoPayInfo payInfo;
    private VivoPayCallback payCallback;
    /**
     * Mode passed by startPayWithFallback and replayed to startPayWithMode; -1 means none.
     */
    private int requestCode = -1;

    public PayProcessor(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Sends command type 25 to the server, keyed by the calling activity's package name.
     */
    private void sendJumpCommand(Activity activity) {
        JumpCommand jumpCommand = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
    }

    /**
     * Replays the stored request through SdkManager according to payType. If no activity is
     * stored, it only logs and the request state stays as it was.
     */
    private void dispatchPayResult() {
        String logMessage = StringDecoder2.decode(new byte[0], 59) + this.payType;
        Logger.d(StringDecoder2.decode(new byte[0], 33), logMessage);
        if (this.activity == null) {
            Logger.e(StringDecoder.decode(new byte[0], 55), StringDecoder2.decode(new byte[0], 22));
        } else {
            switch(this.payType) {
            case 0:
                SdkManager.getInstance().refreshActivity(this.activity);
                break;
            case 1:
                SdkManager.getInstance().startPay(this.activity, this.payInfo, this.payCallback);
                break;
            case 2:
                SdkManager.getInstance().startPayWithMode(this.activity, this.payInfo, this.payCallback, this.requestCode);
            }

            // Runs for every payType, including -1 with no matching case, so a request is replayed
            // at most once.
            this.resetState();
        }
    }

    /**
     * Reports failure for the stored request. Type 0 reports a login cancel; types 1 and 2 deliver
     * result code -1 built from the stored payInfo. Each also shows a short toast (duration 0 is
     * Toast.LENGTH_SHORT).
     */
    private void handlePayFailure() {
        switch(this.payType) {
        case 0:
            SdkManager.getInstance().onLoginCancelled(StringDecoder2.decode(new byte[0], 234));
            // Only the matching in-progress flag is released here; type 2 never sets a flag.
            this.zeroTypeInProgress = false;
            Toast.makeText(this.appContext, StringDecoder.decode(new byte[0], 89), 0).show();
            break;
        case 1:
            SdkManager.getInstance().dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(this.payInfo), this.payCallback);
            this.payInProgress = false;
            Toast.makeText(this.appContext, StringDecoder.decode(new byte[0], 236), 0).show();
            break;
        case 2:
            SdkManager.getInstance().dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(this.payInfo), this.payCallback);
            Toast.makeText(this.appContext, StringDecoder.decode(new byte[0], 234), 0).show();
        }

        this.resetState();
    }

    /**
     * True only when the version code is in 0..599 and the channel is enabled. For example, 450
     * with the channel on gives true, and -1 gives false.
     */
    private boolean needsUpgrade() {
        int versionCode = AppUtils.getAppVersionCode(this.appContext, StringDecoder2.decode(new byte[0], 235));
        if (versionCode < 0) {
            return false;
        } else {
            return versionCode < 600 && AppUtils.isEnabledChannel();
        }
    }

    /**
     * Clears the stored request. The in-progress flags survive unless the version lookup below
     * returns zero or less.
     */
    private void resetState() {
        this.payType = -1;
        this.payInfo = null;
        this.payCallback = null;
        this.requestCode = -1;
        this.activity = null;
        int versionCode = AppUtils.getAppVersionCode(this.appContext, StringDecoder.decode(new byte[0], 122));
        if (versionCode <= 0) {
            this.clearPendingFlags();
        }

    }

    /**
     * True only for payType 0 with a version code in 9..599 and the channel enabled. For example,
     * (0, 300) gives true, while (1, 300) and (0, 5) give false.
     */
    private boolean canPayForType(int payType) {
        int versionCode = AppUtils.getAppVersionCode(this.appContext, StringDecoder2.decode(new byte[0], 30));
        if (versionCode < 0) {
            return false;
        } else {
            return payType == 0 && versionCode < 600 && versionCode >= 9 && AppUtils.isEnabledChannel();
        }
    }

    /**
     * Releases both in-progress guards without touching the stored request.
     */
    public void clearPendingFlags() {
        this.zeroTypeInProgress = false;
        this.payInProgress = false;
    }

    public boolean hasPayAbility() {
        return CommandClient.getInstance().checkApkAbility(StringDecoder2.decode(new byte[0], 67));
    }

    /**
     * Stores the activity first because jumpToClient reads this.activity. Below version 4200 it
     * forces a jump and returns false.
     */
    public boolean startPayCheck(Activity activity) {
        this.activity = activity;
        int versionCode = AppUtils.getAppVersionCode(activity, StringDecoder2.decode(new byte[0], 122));
        if (versionCode < 4200) {
            this.jumpToClient(0, true, (String)null);
            return false;
        } else {
            return true;
        }
    }

    public boolean hasQueryAbility() {
        return CommandClient.getInstance().checkApkAbility(StringDecoder.decode(new byte[0], 134));
    }

    public void onResume() {
        String logMessage = StringDecoder.decode(new byte[0], 60) + this.payType + StringDecoder.decode(new byte[0], 143) + this.pendingRetry;
        Logger.d(StringDecoder.decode(new byte[0], 55), logMessage);
        // Replays only after a cancellation. If onPayCallback already dispatched, resetState has
        // nulled the activity, so this pass only logs.
        if (this.pendingRetry) {
            this.dispatchPayResult();
        }

        this.pendingRetry = false;
    }

    /**
     * Opens the client for fromType 0 (account id as the user value) or 101 (callbackUrl as the
     * user value), but only while the activity is not finishing. Otherwise forceJump picks between
     * failure and replay.
     */
    public void jumpToClient(int fromType, boolean forceJump, String callbackUrl) {
        if (this.activity == null) {
            Logger.e(StringDecoder2.decode(new byte[0], 13), StringDecoder.decode(new byte[0], 106));
        } else {
            boolean finishing = this.activity.isFinishing();
            String logMessage = StringDecoder.decode(new byte[0], 176) + fromType + StringDecoder2.decode(new byte[0], 207) + forceJump + StringDecoder2.decode(new byte[0], 108) + this.payType + StringDecoder.decode(new byte[0], 41) + finishing;
            Logger.d(StringDecoder2.decode(new byte[0], 104), logMessage);
            if (!finishing && (fromType == 0 || fromType == 101)) {
                String userName = fromType == 0 ? SdkManager.getInstance().getAccountId() : callbackUrl;
                Map<String, String> params = new HashMap();
                String jumpType = String.valueOf(26);
                params.put(StringDecoder.decode(new byte[0], 209), jumpType);
                params.put(StringDecoder.decode(new byte[0], 26), userName);
                params.put(StringDecoder.decode(new byte[0], 157), String.valueOf(forceJump));
                // The callbackUrl parameter is reused to hold the built URL, so for type 101 the
                // original value is used only as the user value above.
                callbackUrl = ParamUtils.buildUrlParams(StringDecoder2.decode(new byte[0], 27), params);
                JumpUtils.jumpToClientActivity(this.activity, callbackUrl, this.appContext.getPackageName(), (String)null);
            } else if (forceJump) {
                this.handlePayFailure();
            } else {
                this.dispatchPayResult();
            }

        }
    }

    /**
     * Not canceled and not locked: replay the request and save the current time. Locked: report
     * failure. Canceled: mark pendingRetry, and for a LocalAccountInfo account also replay at
     * once.
     */
    public void onPayCallback(boolean isCanceled, boolean isLocked, int errorCode) {
        String logMessage = StringDecoder.decode(new byte[0], 210) + isCanceled + StringDecoder2.decode(new byte[0], 89) + isLocked + StringDecoder.decode(new byte[0], 69) + errorCode;
        Logger.d(StringDecoder2.decode(new byte[0], 228), logMessage);
        if (!isCanceled) {
            if (isLocked) {
                this.handlePayFailure();
            } else {
                this.dispatchPayResult();
            }

            if (!isLocked) {
                TimestampStore.getInstance(this.appContext).saveTimestamp(System.currentTimeMillis());
            }
        } else {
            if (SdkManager.getInstance().getAccountInfo() instanceof com.vivo.unionsdk.account.LocalAccountInfo) {
                this.dispatchPayResult();
            }

            this.pendingRetry = true;
        }

    }

    public boolean hasOrderAbility() {
        return CommandClient.getInstance().checkApkAbility(StringDecoder2.decode(new byte[0], 55));
    }

    /**
     * Same as startPayCheck but with a threshold of 3370. For example, version 3000 jumps and
     * returns false, and 3370 returns true.
     */
    public boolean checkPayVersion(Activity activity) {
        this.activity = activity;
        int versionCode = AppUtils.getAppVersionCode(activity, StringDecoder.decode(new byte[0], 72));
        if (versionCode < 3370) {
            this.jumpToClient(0, true, (String)null);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true without acting when a type 0 request is already active or needsUpgrade holds.
     * Otherwise it records a type 0 request and, by version, jumps to the client, returns true, or
     * sends the jump command.
     */
    public boolean startNormalPay(Activity activity, int fromMode) {
        String logMessage = StringDecoder2.decode(new byte[0], 166) + fromMode;
        Logger.d(StringDecoder.decode(new byte[0], 72), logMessage);
        this.resetState();
        this.pendingRetry = false;
        if (!this.zeroTypeInProgress && !this.needsUpgrade()) {
            this.zeroTypeInProgress = true;
            this.payType = 0;
            this.activity = activity;
            int versionCode = AppUtils.getAppVersionCode(this.appContext, StringDecoder2.decode(new byte[0], 43));
            // The cached preference is parsed into initPort below. An empty or unparsable value
            // leaves it at -1, which makes the last clause of the jump test below never hold.
            String paramNoNet = CacheManager.getInstance().getPref(StringDecoder.decode(new byte[0], 158), "");
            boolean isWithHoldPay = Boolean.parseBoolean(CacheManager.getInstance().getPref(StringDecoder.decode(new byte[0], 225), ""));
            int initPort = -1;
            if (!TextUtils.isEmpty(paramNoNet)) {
                try {
                    initPort = Integer.parseInt(paramNoNet);
                } catch (Exception e) {
                    Logger.e(StringDecoder.decode(new byte[0], 38), StringDecoder2.decode(new byte[0], 52), e);
                }
            }

            // Jump cases, each returning false: no version (< 0); fromMode 0 below 9; fromMode 2
            // below 600; channel disabled below 600; or channel disabled with the withhold flag
            // and a version below initPort. For example, fromMode 0 with version 5 jumps.
            if (versionCode < 0 || fromMode == 0 && versionCode < 9 || fromMode == 2 && versionCode < 600 || !AppUtils.isEnabledChannel() && versionCode < 600 || !AppUtils.isEnabledChannel() && versionCode < initPort && isWithHoldPay) {
                this.jumpToClient(0, true, (String)null);
                Logger.d(StringDecoder2.decode(new byte[0], 212), StringDecoder2.decode(new byte[0], 199));
                return false;
            } else if (versionCode < 600) {
                Logger.d(StringDecoder2.decode(new byte[0], 131), StringDecoder2.decode(new byte[0], 62));
                return true;
            } else {
                // Versions of 600 or more send the command from the passed activity and return
                // false.
                if (versionCode >= 600) {
                    Logger.d(StringDecoder.decode(new byte[0], 13), StringDecoder2.decode(new byte[0], 12));
                    this.sendJumpCommand(activity);
                }

                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Mirrors startNormalPay for payType 1 and also stores payInfo and callback. It returns true
     * without acting when payInProgress is set or canPayForType holds for fromMode.
     */
    public boolean startPay(Activity activity, VivoPayInfo info, VivoPayCallback callback, int fromMode) {
        this.resetState();
        this.pendingRetry = false;
        if (!this.payInProgress && !this.canPayForType(fromMode)) {
            this.payInProgress = true;
            this.payType = 1;
            this.activity = activity;
            this.payInfo = info;
            this.payCallback = callback;
            int versionCode = AppUtils.getAppVersionCode(this.appContext, StringDecoder.decode(new byte[0], 147));
            String paramNoNet = CacheManager.getInstance().getPref(StringDecoder2.decode(new byte[0], 62), "");
            boolean isWithHoldPay = Boolean.parseBoolean(CacheManager.getInstance().getPref(StringDecoder.decode(new byte[0], 93), ""));
            int initPort = -1;
            if (!TextUtils.isEmpty(paramNoNet)) {
                try {
                    initPort = Integer.parseInt(paramNoNet);
                } catch (Exception e) {
                    Logger.e(StringDecoder2.decode(new byte[0], 120), StringDecoder.decode(new byte[0], 247), e);
                }
            }


            // Order checks come first. A non-empty cpOrderNo below 1800, or withhold pay below
            // 2110, forces a jump; for example, cpOrderNo "A1" at version 1700 jumps and returns
            // false.
            if (info != null && (!TextUtils.isEmpty(info.getCpOrderNo()) && versionCode < 1800 || info.isWithHoldPay() && versionCode < 2110)) {
                this.jumpToClient(0, true, (String)null);
            } else if (versionCode >= 0 && (fromMode != 0 || versionCode >= 9) && (fromMode != 2 || versionCode >= 600) && (AppUtils.isEnabledChannel() || versionCode >= 600) && (AppUtils.isEnabledChannel() || versionCode >= initPort || !isWithHoldPay)) {
                if (versionCode < 600) {
                    Logger.d(StringDecoder.decode(new byte[0], 149), StringDecoder.decode(new byte[0], 166));
                    return true;
                }

                if (versionCode >= 600) {
                    Logger.d(StringDecoder2.decode(new byte[0], 100), StringDecoder2.decode(new byte[0], 45));
                    this.sendJumpCommand(activity);
                }

                return false;
            } else {
                this.jumpToClient(0, true, (String)null);
                Logger.d(StringDecoder2.decode(new byte[0], 138), StringDecoder2.decode(new byte[0], 32));
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Does not check or set either in-progress flag. It forces a client check when any rule below
     * holds, and returns true when none does or no current activity exists.
     */
    public boolean startPayWithFallback(Activity activity, VivoPayInfo info, VivoPayCallback callback, int fromMode, int activityType, boolean isWithHoldPay) {
        this.resetState();
        this.pendingRetry = false;
        int versionCode = AppUtils.getAppVersionCode(this.appContext, StringDecoder.decode(new byte[0], 78));
        String logMessage = StringDecoder.decode(new byte[0], 68) + versionCode;
        Logger.d(StringDecoder2.decode(new byte[0], 219), logMessage);
        // Each rule only sets the flag, so any one of them is enough. For example, version 1200
        // with isWithHoldPay forces it, while version 700 with the channel disabled does not,
        // unless another rule matches.
        boolean forceCheckPay = false;
        if (info != null && !TextUtils.isEmpty(info.getCpOrderNo()) && versionCode < 1800) {
            forceCheckPay = true;
        }

        if (versionCode < 21) {
            forceCheckPay = true;
        }

        if (versionCode < 600 && !AppUtils.isEnabledChannel()) {
            forceCheckPay = true;
        }

        if (isWithHoldPay && versionCode < 1500) {
            forceCheckPay = true;
        }

        // The jump is launched from SdkManager's current activity, while the passed activity is
        // what gets stored for the later replay.
        Activity targetActivity = SdkManager.getInstance().getCurrentActivity();
        if (forceCheckPay && targetActivity != null) {
            this.payType = 2;
            this.activity = activity;
            this.payInfo = info;
            this.payCallback = callback;
            // fromMode is stored as requestCode so that a type 2 replay calls startPayWithMode
            // with it.
            this.requestCode = fromMode;
            Map<String, String> params = new HashMap();
            String jumpType = String.valueOf(26);
            params.put(StringDecoder.decode(new byte[0], 229), jumpType);
            String userName = SdkManager.getInstance().getAccountId();
            params.put(StringDecoder2.decode(new byte[0], 51), userName);
            // The forced flag is always true on this path, matching jumpToClient's forced calls.
            params.put(StringDecoder.decode(new byte[0], 191), String.valueOf(true));
            String url = ParamUtils.buildUrlParams(StringDecoder2.decode(new byte[0], 145), params);
            JumpUtils.jumpToClientActivity(targetActivity, url, this.appContext.getPackageName(), (String)null);
            return false;
        } else {
            String resultMessage = StringDecoder2.decode(new byte[0], 197) + forceCheckPay + StringDecoder.decode(new byte[0], 127) + targetActivity;
            Logger.i(StringDecoder.decode(new byte[0], 40), resultMessage);
            return true;
        }
    }

    public boolean isWalletSupported(Context context) {
        // True at version 5320 or above. A missing version, reported as a negative code, gives
        // false.
        return AppUtils.getAppVersionCode(context, StringDecoder2.decode(new byte[0], 229)) >= 5320;
    }

    public boolean isVibrateSupported() {
        return CommandClient.getInstance().checkApkAbility("vibrate");
    }

    public boolean isCoolLightSupported() {
        return CommandClient.getInstance().checkApkAbility("coolLight");
    }

    // Secretary registration answer from the service.
    public void onResult(int code, boolean enabled, String message) {
        SdkManager.getInstance().notifySecretaryEnable(enabled, code);
    }
}
