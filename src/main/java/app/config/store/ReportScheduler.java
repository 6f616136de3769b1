/*
 * Runs a background Timer that repeatedly tells OfflineDataStore to upload its pending data, at
 * the interval ReportManager reports. One shared scheduler comes from getInstance, and its
 * constructor creates the timer. start schedules the task, and stop cancels the timer and clears
 * it.
 */
package app.config.store;

import app.util.LogUtil;
import app.tracking.db.OfflineDataStore;
import app.report.core.ReportManager;
import app.strings.StringDecoder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 离线数据存储调度
 */

public class ReportScheduler {

    public static ReportScheduler instance;
    /**
     * Created in the constructor and set to null by stop, so start only works before stop.
     */
    public Timer timer;

    public ReportScheduler() {
        if (timer == null) {
            timer = new Timer();
        }

    }

    public static ReportScheduler getInstance() {
        if (instance == null) {
            instance = new ReportScheduler();
        }
        return instance;
    }

    // 停止并释放启动的定时器
    public void stop() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 按同步间隔（秒）周期上传离线数据
    public void start(){

        // The first delay and the period both equal the sync interval in seconds times 1000; an
        // interval of 30 waits 30000 ms and then repeats every 30000 ms. The interval is read once
        // here.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 86),StringDecoder.decode(new byte[]{}, 245));
                // This runs on the Timer's own thread, not the caller's.
                OfflineDataStore.getInstance().uploadPending();
            }
        }, ReportManager.getInstance().getSyncInterval() * 1000,
                ReportManager.getInstance().getSyncInterval() * 1000
        );

    }
}
