package analytics.report.sync;

import android.content.Context;
import android.view.View;

import app.util.HandlerUtils;
import app.util.LogUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class CancelClickListener implements View.OnClickListener {
    public final UpdateNoticeManager manager;
    public final Context context;
    public final String version;

    public CancelClickListener(UpdateNoticeManager manager, Context context, String version) {
        this.manager = manager;
        this.context = context;
        this.version = version;
    }

    @Override
    public void onClick(View button) {
        LogUtil.debugTrace(
                StringDecoder2.decode(new byte[]{}, 27),
                StringDecoder.decode(new byte[]{}, 57));
        if (UpdateNoticeManager.getNoticeDialog(this.manager) != null) {
            UpdateNoticeManager.getNoticeDialog(this.manager).dismiss();
        }
        if (UpdateNoticeManager.getUpdateDialog(this.manager) != null) {
            UpdateNoticeManager.getUpdateDialog(this.manager).cancel();
        }
        HandlerUtils.postDelayed(new RetryRunnable(this), 1000L);
    }
}
