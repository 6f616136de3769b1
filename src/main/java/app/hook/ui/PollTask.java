/*
 * Counts repeated runs of a scheduled task and stops it once a stop is requested or the run limit
 * is reached. Stopping notifies the listener first, then cancels the Future stored by setFuture,
 * interrupting the task if it is running.
 */
package app.hook.ui;

import app.util.LogUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.concurrent.Future;

public class PollTask implements Runnable {
    public String tag = StringDecoder.decode(new byte[]{}, 68);
    /**
     * 最大运行次数, 超过将自动关闭线程
     */
    private static final int MAX_RUN_COUNT = 75;
    public int runCount = 0;
    public StopListener listener;
    public boolean stopRequested;
    public Future future;

    // 停止监听器
    public void setListener(StopListener listener) {
        this.listener = listener;
    }

    // 停止标记
    public void setStopRequested(boolean stopRequested) {
        this.stopRequested = stopRequested;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    @Override
    public void run() {
        runCount++;
        LogUtil.debugTrace(tag, StringDecoder2.decode(new byte[]{}, 239) + runCount + StringDecoder.decode(new byte[]{}, 209) + stopRequested);
        // The check follows the increment, so with a limit of 75 the 75th run triggers stop.
        if (stopRequested || runCount >= MAX_RUN_COUNT) {
            stop();
        }
    }

    public final void stop() {
        if (listener != null) {
            listener.onStop();
        }
        if (future != null) {
            future.cancel(true);
        }
    }

    public interface StopListener {
        void onStop();
    }
}
