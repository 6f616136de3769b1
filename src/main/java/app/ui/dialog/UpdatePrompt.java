package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;

import java.io.File;

import app.config.XmlStringMap;
import app.core.ActivityHolder;
import app.download.model.DownloadTaskManager;
import app.util.FileOpener;
import app.util.MainThreadRunner;
import app.util.ParamUtils;

/** The update prompt: reads the update settings and shows the update dialog over the activity. */
public class UpdatePrompt {
    private static UpdatePrompt instance;

    DialogConfig config;

    public static synchronized UpdatePrompt getInstance() {
        if (instance == null) {
            instance = new UpdatePrompt();
        }
        return instance;
    }

    public static DialogConfig getConfig(UpdatePrompt prompt) {
        return prompt.config;
    }

    /** Builds the config from the app's XML settings and posts the dialog; retried while the activity has no window yet. */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        XmlStringMap settings = ActivityHolder.getAppContextHolder().getXmlStrings();
        DialogConfig built = null;
        if (settings != null) {
            try {
                built = new DialogConfig(settings.values);
            } catch (NumberFormatException e) {
                built = null;
            }
        }
        this.config = built;
        boolean windowReady = activity.getWindow() != null && activity.getWindow().getDecorView().getWindowToken() != null;
        MainThreadRunner.runOnMainThread(new DialogRunnable(this, windowReady, activity, built));
    }

    /** The same dialog on the app's own update layout (found by name): the views it holds get the same roles. */
    public static void showUpdateDialog(UpdatePrompt prompt, Activity activity, int layoutId, DialogConfig config, int mode) {
        View layout = LayoutInflater.from(activity).inflate(layoutId, null);
        Dialog dialog = new Dialog(activity, R.style.update_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        DialogRunnable runnable = new DialogRunnable(prompt, true, activity, config);
        TextView titleView = layout.findViewById(R.id.tv_tittle);
        TextView descView = layout.findViewById(R.id.tv_desc);
        TextView leftButton = layout.findViewById(R.id.tv_left_btn);
        TextView rightButton = layout.findViewById(R.id.tv_right_btn);
        ProgressBar progressBar = layout.findViewById(R.id.tv_bar);
        if (descView != null) {
            descView.setText(config.getDescription());
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(mode == 1
                    ? new DownloadClickListener(runnable, leftButton, titleView, progressBar, mode)
                    : new DialogDownloadClickListener(runnable, dialog, leftButton, progressBar, mode));
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(mode == 1
                    ? new CancelClickListener(runnable, mode)
                    : new DialogCancelClickListener(runnable, mode, dialog));
        }
        dialog.setOnDismissListener(d -> app.config.SplashConfig.getInstance().setShowBanner(true));
        dialog.show();
    }

    /**
     * Downloads config.getDownloadUrl() through the app's download manager, showing the percent in progressLabel and bar.
     * When done the file's path is kept under the config's file name in prefsFile (where DialogRunnable looks it up),
     * set as the button's tag, and the file is opened (installed); then onDone runs.
     */
    static void download(Activity activity, DialogConfig config, String prefsFile, TextView button,
                         TextView progressLabel, ProgressBar bar, Runnable onDone) {
        DownloadTaskManager manager = DownloadTaskManager.getInstance(activity.getApplicationContext());
        DownloadTaskManager.TaskConfig task = new DownloadTaskManager.TaskConfig(config.getDownloadUrl());
        task.setFileName(config.getFileName());
        task.setAllowMobile(true);
        task.setResumable(true);
        long id = manager.enqueue(task);
        config.setReady(true);
        button.setEnabled(false);
        manager.addListener(id, event -> {
            if (event.getKind() == 1) {
                if (bar != null) {
                    bar.setProgress(event.getPercent());
                }
                if (progressLabel != null) {
                    progressLabel.setText(event.getPercent() + "%");
                }
            } else if (event.getKind() == 2) {
                String path = event.getMessage();
                ParamUtils.putParam(prefsFile, config.getFileName(), path);
                config.setDownloaded(true);
                button.setTag(path);
                button.setEnabled(true);
                if (bar != null) {
                    bar.setProgress(100);
                }
                FileOpener.openFile(activity, new File(path));
                if (onDone != null) {
                    onDone.run();
                }
            } else if (event.getKind() == 3) {
                button.setEnabled(true);
            }
        });
    }

    /** Opens (installs) the downloaded file kept in the button's tag; false when there is none. */
    static boolean openDownloaded(Activity activity, DialogConfig config, View button) {
        Object path = button.getTag();
        if (config.isDownloaded() && path instanceof String && new File((String) path).exists()) {
            FileOpener.openFile(activity, new File((String) path));
            return true;
        }
        return false;
    }
}
