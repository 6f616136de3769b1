package app.config.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.q.udl.TrackingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.sdk.core.base.manager.AdManager;
import app.util.MmkvStore;

@RunWith(RobolectricTestRunner.class)
public class ReportSchedulerTest {
    @Test
    public void tickUploadsKeptEventsThroughReportManager() throws Exception {
        // DatabaseHelper's CREATE statement is hidden: hand in the store as it would have made it
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("tracking_offline.db", 0, null);
        db.execSQL("CREATE TABLE offline_data (event TEXT, params TEXT)");
        db.setVersion(1);
        ContentValues row = new ContentValues();
        row.put("event", "level_done");
        row.put("params", "{\"level\":\"3\",\"mode\":\"hard\"}");
        db.insert("offline_data", null, row);
        MmkvStore.putInt("", 1); // the sync interval, in seconds (its key is hidden)
        ReportScheduler scheduler = new ReportScheduler();
        try {
            scheduler.start();
            for (int i = 0; i < 50 && !TrackingClient.recorded.contains("event level_done {mode=hard, level=3}"); i++) {
                Thread.sleep(100);
            }
        } finally {
            scheduler.stop();
            MmkvStore.remove("");
        }
        assertTrue(TrackingClient.recorded.contains("event level_done {mode=hard, level=3}"));
        assertEquals(0, db.query("offline_data", null, null, null, null, null, null).getCount());
    }

    @Test
    public void adReportsReachTheTrackingServiceTheAppStarted() {
        HashMap<String, String> data = new HashMap<>();
        data.put("adId", "9");
        AdManager.eventReporter.report(RuntimeEnvironment.getApplication(), "ad_show", data);
        assertTrue(TrackingClient.recorded.contains("event ad_show {adId=9}"));
    }
}
