package app.report.upload;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReportUploaderTest {
    @Test
    public void adWithoutExposureInfoIsReportedAndResetsRetryCount() {
        ReportUploader.retryCount = 2; // as the reward ad manager sets it from its slot
        ReportUploader.sendReportDelayed(new AdData(new JSONObject()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, ReportUploader.retryCount);
    }
}
