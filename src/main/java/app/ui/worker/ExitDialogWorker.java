package app.ui.worker;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ex.xxzmc.vivo.R;

import app.util.HandlerUtils;
import app.util.LogUtil;
import app.core.ActivityHolder;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ExitDialogWorker extends Worker {
    public ExitDialogWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        StringDecoder2.decode(new byte[]{}, 209);
    }

    public static void showDialogFor(ExitDialogWorker r, Context context) {
        r.showExitDialog(context);
    }

    @Override
    public Result doWork() {
        LogUtil.debugTrace(
                StringDecoder.decode(new byte[]{}, 168),
                StringDecoder2.decode(new byte[]{}, 103));
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                showDialogFor(ExitDialogWorker.this, ActivityHolder.getAppContextHolder().getActivity());
            }
        });
        return Result.success();
    }

    public final void showExitDialog(Context appContext) {
        Activity topActivity = ActivityHolder.getAppContextHolder().getCurrentActivity();
        if (topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed()) {
            return;
        }
        final Dialog dialog = new Dialog(topActivity, R.style.jtb);
        View exitDialog = LayoutInflater.from(appContext).inflate(R.layout.u0f, null);
        ((TextView) exitDialog.findViewById(R.id.ey6)).setText(appContext.getString(R.string.p6h));
        exitDialog.findViewById(R.id.fdc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0f, 1.0f, 300.0f}).start();
                System.exit(0);
            }
        });
        dialog.setContentView(exitDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (appContext.getResources().getDisplayMetrics().widthPixels * 0.8d);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
