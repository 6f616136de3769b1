/*
 * Runnable that shows an update prompt or, when showDialog is false, schedules a RetryRunnable two
 * seconds later. The outer config's url field is read as a numeric mode. Mode 0 only turns on the
 * splash banner. Otherwise, if a layout resource found by name exists, the work goes to
 * UpdatePrompt.showUpdateDialog. If not, a dialog is built from R.layout.ll2 for mode 1 or 2. Its
 * left button label depends on whether a stored file path still exists and on the ready flag. An
 * event is logged, the dialog is shown, and closing it turns the banner back on.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;
import com.report.EventReporter;

import app.ui.DensityUtils;
import app.util.ParamUtils;
import app.util.HandlerUtils;
import app.config.SplashConfig;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DialogRunnable implements Runnable {
    /**
     * Description and url come from the outer UpdatePrompt's config, while fileName and the ready
     * and downloaded flags come from val$config; the two need not be the same object.
     */
    public final UpdatePrompt outer;
    public final boolean val$showDialog;
    public final Activity val$activity;
    public final DialogConfig val$config;

    public DialogRunnable(UpdatePrompt outer, boolean showDialog, Activity activity, DialogConfig config) {
        this.outer = outer;
        this.val$showDialog = showDialog;
        this.val$activity = activity;
        this.val$config = config;
    }

    @Override
    public void run() {
        if (this.val$showDialog) {
            if (UpdatePrompt.getConfig(this.outer) != null && !TextUtils.isEmpty(UpdatePrompt.getConfig(this.outer).getUrl())) {
                // Throws NumberFormatException if the url field is not a whole number.
                int parseInt = Integer.parseInt(UpdatePrompt.getConfig(this.outer).getUrl());
                // Mode 0 shows no dialog; it only lets the splash banner appear.
                if (parseInt == 0) {
                    SplashConfig.getInstance().setShowBanner(true);
                    return;
                }

                Resources resources = this.val$activity.getResources();
                String packageName = this.val$activity.getPackageName();
                // getIdentifier returns 0 when no resource matches, so a positive id means a
                // layout exists and the prompt is delegated with that id and the mode.
                int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 189), packageName);
                if (identifier > 0) {
                    UpdatePrompt.showUpdateDialog(this.outer, this.val$activity, identifier, this.val$config, parseInt);
                    return;
                }
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this.val$activity).inflate(R.layout.ll2, null);
                ImageView imageView = (ImageView) layout.findViewById(R.id.iv_icon);
                TextView titleView = (TextView) layout.findViewById(R.id.tv_tittle);
                TextView descView = (TextView) layout.findViewById(R.id.tv_desc);
                TextView leftButton = (TextView) layout.findViewById(R.id.tv_left_btn);
                TextView rightButton = (TextView) layout.findViewById(R.id.tv_right_btn);
                ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.tv_bar);
                Dialog dialog = new Dialog(this.val$activity, R.style.update_dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // With cancel turned off, the back key and outside touches do not close the
                // dialog; only the button listeners can.
                dialog.setCancelable(false);
                // Target width is 300dp, cut to 90% of the screen when wider. Example: at density
                // 3 that is 900px, so on a 720px-wide screen the width becomes 720*9/10 = 648px.
                int dimensionPixelSize = DensityUtils.dp2px(this.val$activity, 300.0f);
                if (dialog.getWindow() != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;
                    if (dimensionPixelSize > width) {
                        dimensionPixelSize = (width * 9) / 10;
                    }
                }
                // The height wraps the content and the layout is centred in the window.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                dialog.setContentView(layout, layoutParams);
                imageView.setImageDrawable(this.val$activity.getPackageManager().getApplicationIcon(this.val$activity.getApplicationInfo()));
                titleView.setText(StringDecoder.decode(new byte[]{}, 175));
                descView.setMovementMethod(ScrollingMovementMethod.getInstance());
                String description = UpdatePrompt.getConfig(this.outer).getDescription();
                descView.setText(description);
                View.OnClickListener listener;
                // Mode 1: a stored path for this fileName, empty if none, decides the left
                // button's state.
                if (parseInt == 1) {
                    String fileName = this.val$config.getFileName();
                    String path = ParamUtils.getParam(StringDecoder2.decode(new byte[]{}, 173), fileName, "");
                    // If the file still exists, the config is marked downloaded, the path is kept
                    // in the button tag for the click listener, and the bar is shown full.
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        this.val$config.setDownloaded(true);
                        leftButton.setText(StringDecoder2.decode(new byte[]{}, 36));
                        leftButton.setTag(path);
                        progressBar.setProgress(100);
                    } else {
                        // No usable file: downloaded is set false, and the ready flag only picks
                        // which label is shown.
                        if (this.val$config.isReady()) {
                            this.val$config.setDownloaded(false);
                            leftButton.setText(StringDecoder.decode(new byte[]{}, 117));
                        } else {
                            this.val$config.setDownloaded(false);
                            leftButton.setText(StringDecoder2.decode(new byte[]{}, 15));
                        }
                    }
                    leftButton.setOnClickListener(new DownloadClickListener(this, leftButton, titleView, progressBar, parseInt));
                    rightButton.setText(StringDecoder2.decode(new byte[]{}, 47));
                    listener = new CancelClickListener(this, parseInt);
                } else {
                    // Any mode other than 0, 1 or 2 returns here without a dialog and without
                    // turning on the banner.
                    if (parseInt != 2) {
                        return;
                    }
                    String fileName = this.val$config.getFileName();
                    String value = ParamUtils.getParam(StringDecoder.decode(new byte[]{}, 28), fileName, "");
                    // Mode 2 follows the same file check as mode 1, but both of its listeners also
                    // receive the dialog itself.
                    if (TextUtils.isEmpty(value) || !new File(value).exists()) {
                        if (this.val$config.isReady()) {
                            leftButton.setText(StringDecoder2.decode(new byte[]{}, 6));
                        } else {
                            leftButton.setText(StringDecoder.decode(new byte[]{}, 182));
                        }
                        this.val$config.setDownloaded(false);
                    } else {
                        progressBar.setProgress(100);
                        leftButton.setText(StringDecoder2.decode(new byte[]{}, 172));
                        this.val$config.setDownloaded(true);
                        leftButton.setTag(value);
                    }
                    leftButton.setOnClickListener(new DialogDownloadClickListener(this, dialog, leftButton, progressBar, parseInt));
                    rightButton.setText(StringDecoder.decode(new byte[]{}, 114));
                    listener = new DialogCancelClickListener(this, parseInt, dialog);
                }
                rightButton.setOnClickListener(listener);
                // The event carries the mode as an Integer under a single key.
                Map<String, Object> eventParams = new HashMap<>();
                Integer typeValue = Integer.valueOf(parseInt);
                eventParams.put(StringDecoder.decode(new byte[]{}, 18), typeValue);
                EventReporter.logEvent(StringDecoder2.decode(new byte[]{}, 26), eventParams);
                dialog.show();
                // The listener is attached after show() but still runs on any later dismissal.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Whichever button closes the dialog, the banner is enabled, matching mode
                        // 0.
                        SplashConfig.getInstance().setShowBanner(true);
                    }
                });
            }
        } else {
            // When showDialog is false, no dialog is built; a RetryRunnable wrapping this runnable
            // is posted to run after 2000 ms.
            HandlerUtils.postDelayed(new RetryRunnable(this), 2000L);
        }
    }
}
