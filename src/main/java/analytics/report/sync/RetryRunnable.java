package analytics.report.sync;

import app.ui.worker.DurationFormat;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class RetryRunnable implements Runnable {
    public final CancelClickListener listener;

    public RetryRunnable(CancelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CancelClickListener listener = this.listener;
        UpdateNoticeManager.dispatchUpdateDialog(listener.manager, listener.context,
                StringDecoder.decode(new byte[]{}, 152) + DurationFormat.formatDuration(120) +
                        StringDecoder2.decode(new byte[]{}, 74),
                this.listener.version, 120);
    }
}
