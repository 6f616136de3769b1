package analytics.report.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.ui.worker.DurationFormat;
import app.util.LogUtil;

/**
 * The update notice: when a newer version than the installed one is known, a dialog asks to
 * update; its cancel button closes it and shows it again a second later (CancelClickListener).
 */
public class UpdateNoticeManager {
    private static final String TAG = "UpdateNoticeManager";
    private static UpdateNoticeManager instance;
    private AlertDialog noticeDialog;
    private AlertDialog updateDialog;

    public static UpdateNoticeManager getInstance() {
        if (instance == null) {
            instance = new UpdateNoticeManager();
        }
        return instance;
    }

    public static AlertDialog getNoticeDialog(UpdateNoticeManager manager) {
        return manager.noticeDialog;
    }

    public static AlertDialog getUpdateDialog(UpdateNoticeManager manager) {
        return manager.updateDialog;
    }

    /** Compares the newest known version (kept by PrefsStore) with the installed one. */
    public void checkVersion(Context context) {
        String latest = PrefsStore.getInstance(context).loadString();
        String installed = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            installed = info.versionName;
        } catch (Exception e) {
            LogUtil.debugMessage(TAG, "no package info: " + e.getMessage());
        }
        if (TextUtils.isEmpty(latest) || TextUtils.equals(latest, installed)) {
            return;
        }
        dispatchUpdateDialog(this, context, DurationFormat.formatDuration(120), latest, 120);
    }

    /** Shows the update notice for a version; cancel re-opens it after a second. */
    public static void dispatchUpdateDialog(UpdateNoticeManager manager, Context context, String message, String version, int seconds) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            LogUtil.debugMessage(TAG, "no screen for the notice of " + version);
            return;
        }
        if (manager.noticeDialog != null && manager.noticeDialog.isShowing()) {
            manager.noticeDialog.dismiss();
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(version)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        manager.noticeDialog = dialog;
        manager.updateDialog = dialog;
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new CancelClickListener(manager, context, version));
        LogUtil.debugInfo(TAG, "update notice " + version + " in " + seconds + " s");
    }
}
